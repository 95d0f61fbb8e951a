// Stand-in for the game's render system and texture views.
package com.mojang.blaze3d.systems

import net.minecraft.class_10865

class GpuTextureView(private val texture: Any, private val width: Int, private val height: Int) {
    fun texture(): Any = texture

    fun getWidth(mipLevel: Int): Int = width shr mipLevel

    fun getHeight(mipLevel: Int): Int = height shr mipLevel
}

object RenderSystem {
    var outputColorTextureOverride: GpuTextureView? = null
    var outputDepthTextureOverride: GpuTextureView? = null

    /**
     * Returns a new object on each call; the game returns one shared device.
     */
    fun getDevice(): Any = class_10865()
}
