/*
 * Lets a screen be told to load its content again.
 */
package app.ui.fragment

interface Reloadable {
    fun reloadContent()
}
