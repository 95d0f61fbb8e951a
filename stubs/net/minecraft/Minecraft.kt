// Stand-ins for the game's classes; GL textures draw into the window.
package net.minecraft

import java.awt.Rectangle
import java.awt.geom.AffineTransform

import org.joml.Matrix3x2f
import org.joml.Matrix3x2fStack

/**
 * Empty here, unlike the game's class_4587, which holds a stack of poses.
 */
class class_4587

interface class_4597 {
    class class_4598
}

class class_8030(x: Int, y: Int, width: Int, height: Int) : Rectangle(x, y, width, height) {
    fun method_71523(pose: Matrix3x2f): class_8030 =
        of(AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21).createTransformedShape(this).bounds)

    fun method_49701(other: class_8030): class_8030? = intersection(other).let { if (it.isEmpty) null else of(it) }

    private fun of(r: Rectangle) = class_8030(r.x, r.y, r.width, r.height)
}

interface class_11256 {
    fun comp_4133(): Float
    fun comp_4128(): class_8030?
    fun comp_4274(): class_8030?
    fun comp_4122(): Int
    fun comp_4123(): Int
    fun comp_4124(): Int
    fun comp_4125(): Int
}

/**
 * vertexConsumers is dropped here; the game's base class keeps it for its subclasses.
 */
abstract class class_11239<T : class_11256>(vertexConsumers: class_4597.class_4598) {
    abstract fun method_70905(state: T, matrices: class_4587)
    abstract fun method_70907(height: Int, windowScaleFactor: Int): Float
    abstract fun method_70903(): Class<T>
    abstract fun method_70906(): String
}

class class_332 {
    val field_44659 = ScissorStack()
    val field_59826 = GuiRenderState()
    private val pose = Matrix3x2fStack(16)

    fun method_51448(): Matrix3x2fStack = pose

    class ScissorStack : ArrayList<class_8030>() {
        fun method_70863(): class_8030? = lastOrNull()
    }

    class GuiRenderState : ArrayList<class_11256>() {
        fun method_70922(state: class_11256) = add(state)
    }
}

class class_10865 {
    fun method_68401(): class_10865 = this
}

class class_10868 {
    fun method_68426(device: class_10865, depth: class_10868): Int = 0
}
