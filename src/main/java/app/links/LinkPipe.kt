/*
 * dispatch() hands this pipe to the optional listener. postData publishes LinkData to dataEvents
 * observers on the main thread.
 */
package app.links

import androidx.lifecycle.MutableLiveData

class LinkPipe(private val listener: LinkDataListener? = null) {

    val dataEvents = MutableLiveData<LinkData>()

    fun dispatch() {
        listener?.onDispatch(this)
    }

    fun postData(data: LinkData) = dataEvents.setValue(data)
}
