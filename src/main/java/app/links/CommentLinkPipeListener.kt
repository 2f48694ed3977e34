/*
 * Receives the CommentLinkPipe whose dispatch() was called, so it can reach its postData.
 */
package app.links

interface CommentLinkPipeListener {
    fun onDispatch(pipe: CommentLinkPipe)
}
