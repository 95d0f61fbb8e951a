// Stand-in for OmniCore's resolution: the GUI scale the game set.
package dev.deftu.omnicore.api.client.render

object OmniResolution {
    var guiScale = 1

    fun getScaleFactor(): Int = guiScale
}
