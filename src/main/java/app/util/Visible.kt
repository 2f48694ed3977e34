package app.util

import android.view.View
import app.utils.setVisible

/** True when VISIBLE; setting false makes the view GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)
