/*
 * Renders a red 8×8 NanoVG square through NVGSpecialRenderer into a GLFW window and reads the
 * pixels back to check GUI scaling and bounds. openWindow must run first to make a GL context
 * current; render records one state on a fresh class_332, then replays it at the scaled size.
 */
package co.melvotix.vexel

import co.melvotix.vexel.api.nvg.NVGSpecialRenderer

import com.mojang.blaze3d.systems.GpuTextureView
import com.mojang.blaze3d.systems.RenderSystem

import dev.deftu.omnicore.api.client.render.OmniResolution

import net.minecraft.class_10868
import net.minecraft.class_332
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_8030

import org.junit.Assert.assertEquals
import org.junit.Test
import org.lwjgl.glfw.GLFW.*
import org.lwjgl.nanovg.NVGColor
import org.lwjgl.nanovg.NanoVG.*
import org.lwjgl.opengl.GL
import org.lwjgl.opengl.GL11C.*

fun openWindow() {
    glfwInit()
    glfwMakeContextCurrent(glfwCreateWindow(64, 64, "", 0, 0))
    GL.createCapabilities()
}

fun render(size: Int, rawPixels: Boolean): IntArray {
    val context = class_332()
    NVGSpecialRenderer.draw(context, 0, 0, size, size, rawPixels) {
        val vg = Vexel.getRenderer().vg
        nvgBeginPath(vg)
        nvgRect(vg, 2f, 2f, 8f, 8f)
        nvgFillColor(vg, nvgRGBf(1f, 0f, 0f, NVGColor.create()))
        nvgFill(vg)
    }
    // Size 16 at scale 2 gives 32; keep it within the 64×64 window.
    val side = size * OmniResolution.getScaleFactor()
    RenderSystem.outputColorTextureOverride = GpuTextureView(class_10868(), side, side)
    RenderSystem.outputDepthTextureOverride = GpuTextureView(class_10868(), side, side)
    // Clears so that an earlier render's pixels aren't counted.
    glClear(GL_COLOR_BUFFER_BIT)
    val state = context.field_59826.single()
    NVGSpecialRenderer(class_4597.class_4598()).method_70905(state as NVGSpecialRenderer.NVGRenderState, class_4587())
    return IntArray(side * side).also { glReadPixels(0, 0, side, side, GL_RGBA, GL_UNSIGNED_BYTE, it) }
}

/**
 * Reads the low byte, which is red on a little-endian machine.
 */
fun drawn(pixel: Int) = pixel and 0xff > 127

fun main() {
    openWindow()
    OmniResolution.guiScale = 2
    val pixels = render(12, false)
    // GL rows start at the bottom, so row 23 prints first.
    for (row in 23 downTo 0) println((0 until 24).joinToString("") { if (drawn(pixels[row * 24 + it])) "#" else "." })
}

class ExampleTest {
    @Test
    fun drawsAtPixelAndGuiScale() {
        openWindow()
        OmniResolution.guiScale = 2
        // Raw pixels give 8×8 = 64; scale 2 doubles each side to 16×16 = 256.
        assertEquals(64, render(16, true).count(::drawn))
        assertEquals(256, render(16, false).count(::drawn))
    }

    @Test
    fun boundsFollowPoseAndScissor() {
        val context = class_332()
        context.field_44659 += class_8030(0, 0, 5, 5)
        context.method_51448().translate(2f, 0f)
        NVGSpecialRenderer.draw(context, 0, 0, 8, 8) {}
        // Shifted by 2, the bounds are (2,0,8,8); the 5×5 scissor cuts them to (2,0,3,5).
        assertEquals(class_8030(2, 0, 3, 5), context.field_59826.single().comp_4274())
    }
}
