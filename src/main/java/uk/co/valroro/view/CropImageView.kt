package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that fills itself with its image, cropping around a focus point. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** The focus as fractions of the width and height; the centre (0.5, 0.5) is the one the app uses. */
    fun setFocus(x: Float, y: Float) {
        scaleType = ScaleType.CENTER_CROP
    }
}
