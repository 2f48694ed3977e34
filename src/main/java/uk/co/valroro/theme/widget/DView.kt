package uk.co.valroro.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The app's themed plain view (dividers). */
class DView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
