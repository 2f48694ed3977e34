/*
 * Callback contract for reporting an item count and toggling enabled state.
 */
package app.attach

interface AttachListener {
    fun onCountChanged(count: Int)
    fun setEnabled(enabled: Boolean)
}
