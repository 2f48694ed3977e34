/*
 * Invoked by AddLinkPipe.clear() after the pipe's text is set to null.
 */
package app.links

interface ClearCallback {
    fun onClear()
}
