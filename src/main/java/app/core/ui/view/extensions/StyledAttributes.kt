package app.core.ui.view.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads [attrs] against [styleable] in [block], then recycles the array. */
fun Context.withStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
    val a = obtainStyledAttributes(attrs, styleable)
    try { block(a) } finally { a.recycle() }
}

fun TypedArray.intAttr(index: Int, default: Int): Int = getInt(index, default)
