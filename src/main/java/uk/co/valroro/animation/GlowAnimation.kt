/*
 * Pulses a view's opacity endlessly: start attaches an alpha animation, and stop clears whatever
 * animation the view holds.
 */
package uk.co.valroro.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Pulses a view (the "LIVE" indicator) until stopped. */
class GlowAnimation(private val view: View) {
    fun start() {
        view.startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 800
            // REVERSE with INFINITE runs from 1 to 0.3 and back, so one full pulse takes 1.6 s.
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stop() = view.clearAnimation()
}
