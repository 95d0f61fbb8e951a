// Stand-in for the game's GL state manager: each call goes straight to OpenGL.
package com.mojang.blaze3d.opengl

import org.lwjgl.opengl.GL30C.*

object GlStateManager {
    fun _glBindFramebuffer(target: Int, framebuffer: Int) = glBindFramebuffer(target, framebuffer)

    fun _viewport(x: Int, y: Int, width: Int, height: Int) = glViewport(x, y, width, height)

    fun _disableDepthTest() = glDisable(GL_DEPTH_TEST)

    // Always calls GL here; the game's version skips the call when blend is already enabled.
    fun _enableBlend() = glEnable(GL_BLEND)

    fun _blendFuncSeparate(srcRgb: Int, dstRgb: Int, srcAlpha: Int, dstAlpha: Int) =
        glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha)
}
