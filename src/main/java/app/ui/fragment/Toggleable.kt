/*
 * Lets a screen report whether it is currently enabled.
 */
package app.ui.fragment

interface Toggleable {
    fun isEnabled(): Boolean
}
