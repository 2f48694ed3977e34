/*
 * Extension that hands a view's click action to ViewClickHelper.setOnClick.
 */
package app.view

import android.view.View
import lib.ui.listeners.ViewClickHelper

fun View.setOnClick(action: (View?) -> Unit) = ViewClickHelper.setOnClick(this, action)
