package uk.co.valroro.util

import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ViewAnimator
import uk.co.valroro.disciple.core.repository.posts.model.value.PollDisplayState

object ViewUtils {
    /** Hides [view] (GONE) when [hidden], shows it otherwise. */
    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /** Shows the animator's child for [state] (one child a state, in the enum's order). */
    @JvmStatic
    fun setDisplayState(animator: ViewAnimator, state: PollDisplayState) {
        animator.displayedChild = state.ordinal
    }

    /** A short sideways shake. */
    @JvmStatic
    fun shake(view: View) {
        view.startAnimation(TranslateAnimation(0f, 12f, 0f, 0f).apply {
            duration = 400
            interpolator = CycleInterpolator(3f)
        })
    }
}
