/*
 * Holds one shared NVGRenderer, created on the first getRenderer call.
 */
package co.melvotix.vexel

import co.melvotix.vexel.api.nvg.NVGRenderer

object Vexel {
    // Lazy: NanoVG needs the game's GL context current.
    private val nvgRenderer by lazy { NVGRenderer() }

    fun getRenderer(): NVGRenderer = nvgRenderer
}
