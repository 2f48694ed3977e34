/*
 * Tints an image view by applying the given color as a color filter.
 */
package uk.co.valroro.extensions

import android.widget.ImageView

fun ImageView.tint(color: Int) = setColorFilter(color)
