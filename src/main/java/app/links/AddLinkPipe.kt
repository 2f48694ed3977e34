/*
 * Holds entered link text and publishes AddLinkData to dataEvents observers. clear() resets the
 * text, then notifies the optional ClearCallback.
 */
package app.links

import androidx.lifecycle.MutableLiveData

class AddLinkPipe(private val clearCallback: ClearCallback? = null) {
    var text: String? = null
    val dataEvents = MutableLiveData<AddLinkData>()

    /**
     * LiveData.setValue delivers at once and must be called on the main thread; a null data is
     * stored and delivered as it is.
     */
    fun postData(data: AddLinkData?) = dataEvents.setValue(data)

    fun clear() {
        text = null
        clearCallback?.onClear()
    }
}
