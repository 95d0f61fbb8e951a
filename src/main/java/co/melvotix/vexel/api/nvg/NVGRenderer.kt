/*
 * Owns one NanoVG GL3 context; beginFrame divides pixel size by scale to get logical units, e.g.
 * 1920/2 = 960.
 */
package co.melvotix.vexel.api.nvg

import org.lwjgl.nanovg.NanoVG.*
import org.lwjgl.nanovg.NanoVGGL3.*

class NVGRenderer {
    val vg = nvgCreate(NVG_ANTIALIAS or NVG_STENCIL_STROKES)

    fun beginFrame(width: Int, height: Int, scale: Float) = nvgBeginFrame(vg, width / scale, height / scale, scale)

    fun endFrame() = nvgEndFrame(vg)
}
