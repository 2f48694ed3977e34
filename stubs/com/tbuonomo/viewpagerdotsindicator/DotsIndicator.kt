/*
 * Stand-in for the ViewPager dots indicator library (com.tbuonomo:dotsindicator), which is not served here:
 * one dot a page of the pager it is given, the current page's dot in the selected colour.
 */
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var pager: ViewPager? = null
    private var selectedColor = 0xFF000000.toInt()
    private var dotsColor = 0xFF888888.toInt()

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = refresh()
        })
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = refresh()
        })
        refresh()
    }

    fun setSelectedDotColor(color: Int) { selectedColor = color; refresh() }

    fun setDotsColor(color: Int) { dotsColor = color; refresh() }

    private fun refresh() {
        val pager = pager ?: return
        val count = pager.adapter?.count ?: 0
        while (childCount > count) removeViewAt(childCount - 1)
        while (childCount < count) addView(TextView(context).apply { text = "●" })
        (0 until count).forEach { (getChildAt(it) as TextView).setTextColor(if (it == pager.currentItem) selectedColor else dotsColor) }
    }
}
