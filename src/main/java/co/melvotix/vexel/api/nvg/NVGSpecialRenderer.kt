/*
 * Draws content through the Vexel renderer as a queued GUI render element. The companion `draw`
 * copies the context's current pose and scissor, computes transformed bounds and submits an
 * `NVGRenderState`. Later, `method_70905` binds the override colour and depth textures as a
 * framebuffer and runs the stored lambda between `beginFrame` and `endFrame`. It then resets depth
 * and blend state. The lambda runs only during that later pass, not inside `draw`.
 */
package co.melvotix.vexel.api.nvg

import co.melvotix.vexel.Vexel

import com.mojang.blaze3d.opengl.GlStateManager
import com.mojang.blaze3d.systems.RenderSystem

import dev.deftu.omnicore.api.client.render.OmniResolution

import net.minecraft.class_10865
import net.minecraft.class_10868
import net.minecraft.class_11239
import net.minecraft.class_11256
import net.minecraft.class_332
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_8030

import org.joml.Matrix3x2f
import org.lwjgl.opengl.GL30C.*

class NVGSpecialRenderer(vertexConsumers: class_4597.class_4598) :
    class_11239<NVGSpecialRenderer.NVGRenderState>(vertexConsumers) {

    override fun method_70905(state: NVGRenderState, matrices: class_4587) {
        // If the colour override, the buffer manager or a GL depth texture is missing, the element
        // is skipped silently.
        val colorTex = RenderSystem.outputColorTextureOverride ?: return
        val bufferManager = (RenderSystem.getDevice() as? class_10865)?.method_68401() ?: return

        val depthTex = RenderSystem.outputDepthTextureOverride?.texture() as? class_10868 ?: return

        val fbWidth = colorTex.getWidth(0)
        val fbHeight = colorTex.getHeight(0)

        (colorTex.texture() as? class_10868)?.let { colorGl ->
            val fb = colorGl.method_68426(bufferManager, depthTex)
            // The framebuffer and viewport are set only when the colour texture is a
            // `class_10868`; otherwise drawing targets whatever framebuffer is already bound.
            GlStateManager._glBindFramebuffer(GL_FRAMEBUFFER, fb)
            GlStateManager._viewport(0, 0, fbWidth, fbHeight)
        }

        // With `rawPixels`, the scale passed is 1. Otherwise the current GUI scale factor is
        // passed, such as 2 on a doubled interface.
        val guiScale = if (state.rawPixels) 1f else OmniResolution.getScaleFactor().toFloat()
        Vexel.getRenderer().beginFrame(fbWidth, fbHeight, guiScale)

        state.renderContent()

        Vexel.getRenderer().endFrame()

        // After the frame, depth testing is left off. Blending uses source alpha for colour, and
        // the source alpha is written unchanged.
        GlStateManager._disableDepthTest()
        GlStateManager._enableBlend()
        GlStateManager._blendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO)
    }

    // Half the given height, ignoring the scale factor; for example, 100 gives 50.
    override fun method_70907(height: Int, windowScaleFactor: Int): Float = height / 2f

    override fun method_70903(): Class<NVGRenderState> = NVGRenderState::class.java

    override fun method_70906(): String = "nvg_renderer"

    data class NVGRenderState(
        private val x: Int,
        private val y: Int,
        private val width: Int,
        private val height: Int,
        private val poseMatrix: Matrix3x2f,
        private val scissor: class_8030?,
        private val bounds: class_8030?,
        val rawPixels: Boolean = true,
        val renderContent: () -> Unit
    ) : class_11256 {
        override fun comp_4133(): Float = 1f
        override fun comp_4128(): class_8030? = scissor
        override fun comp_4274(): class_8030? = bounds
        override fun comp_4122(): Int = x
        override fun comp_4123(): Int = y
        /**
         * Right and bottom edges come from position plus size; for example, x=10 and width=30 give
         * 40.
         */
        override fun comp_4124(): Int = x + width
        override fun comp_4125(): Int = y + height
    }

    companion object {
        /**
         * Submits a canvas region to the special renderer queue.
         */
        fun draw(
            context: class_332,
            x: Int,
            y: Int,
            width: Int,
            height: Int,
            rawPixels: Boolean = true,
            renderContent: () -> Unit
        ) {
            val scissor = context.field_44659.method_70863()
            // The copy keeps later changes to the context's matrix out of the queued state.
            val poseCopy = Matrix3x2f(context.method_51448())
            val bounds = createBounds(x, y, x + width, y + height, poseCopy, scissor)

            context.field_59826.method_70922(
                NVGRenderState(x, y, width, height, poseCopy, scissor, bounds, rawPixels, renderContent)
            )
        }

        private fun createBounds(x0: Int, y0: Int, x1: Int, y1: Int, pose: Matrix3x2f, scissorArea: class_8030?): class_8030? {
            // The rectangle is built in local coordinates, transformed by the pose, then combined
            // with the scissor only when one is active.
            val area = class_8030(x0, y0, x1 - x0, y1 - y0).method_71523(pose)
            return if (scissorArea != null) scissorArea.method_49701(area) else area
        }
    }
}
