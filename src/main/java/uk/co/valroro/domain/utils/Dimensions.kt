package uk.co.valroro.domain.utils

import android.util.TypedValue
import android.view.View

/** [value] dp in pixels on this view's screen. */
fun View.dp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
