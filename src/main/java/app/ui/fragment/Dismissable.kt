/*
 * Marks a screen that reports whether it may be dismissed.
 */
package app.ui.fragment

interface Dismissable {
    fun isDismissible(): Boolean
}
