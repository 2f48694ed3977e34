/*
 * dispatch() hands this pipe to the optional listener. postData publishes CommentLinkData to
 * dataEvents observers on the main thread.
 */
package app.links

import androidx.lifecycle.MutableLiveData

class CommentLinkPipe(private val listener: CommentLinkPipeListener? = null) {

    val dataEvents = MutableLiveData<CommentLinkData>()

    fun dispatch() {
        listener?.onDispatch(this)
    }

    fun postData(data: CommentLinkData) = dataEvents.setValue(data)
}
