/*
 * Stacks an image view with id verified_content_image under a check-mark badge pinned to the
 * bottom end corner; setVerified shows or hides the badge.
 */
package uk.co.valroro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.ayearwithmycam.R

/** An avatar image (id verified_content_image) with a badge shown for verified users. */
class VerifiedImageHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Starts hidden, so the badge appears only after setVerified(true).
     */
    private val badge = TextView(context).apply { text = "✓"; visibility = GONE }

    init {
        addView(ImageView(context).apply { id = R.id.verified_content_image })
        // Added after the image, so it draws on top of it.
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    fun setVerified(verified: Boolean) {
        badge.visibility = if (verified) VISIBLE else GONE
    }
}
