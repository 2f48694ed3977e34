package uk.co.valroro.theme.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads [attrs] against [styleable] in [block], then recycles the array. */
fun Context.obtainStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
    val a = obtainStyledAttributes(attrs, styleable)
    try { block(a) } finally { a.recycle() }
}
