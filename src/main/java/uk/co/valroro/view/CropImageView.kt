package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that crops its image around a focus point (fractions of its width and height). */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setFocus(x: Float, y: Float) {
        scaleType = if (x == 0.5f && y == 0.5f) ScaleType.CENTER_CROP else ScaleType.MATRIX
    }
}
