package uk.co.valroro.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** The app's themed image view. */
class DImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
