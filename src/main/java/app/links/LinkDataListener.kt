/*
 * Receives the LinkPipe whose dispatch() was called, so it can reach its postData.
 */
package app.links

interface LinkDataListener {
    fun onDispatch(pipe: LinkPipe)
}
