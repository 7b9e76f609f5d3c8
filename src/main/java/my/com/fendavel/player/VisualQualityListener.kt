/*
 * Fun interface callback that receives a VisualQuality model object on each call.
 */
package my.com.fendavel.player

import my.com.fendavel.player.model.VisualQuality

fun interface VisualQualityListener {
    fun onVisualQualityChanged(visualQuality: VisualQuality)
}
