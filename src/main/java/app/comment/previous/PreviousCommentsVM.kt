/*
 * Tracks whether an older-comments load is running and passes load requests to its controller.
 */
package app.comment.previous

import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable

class PreviousCommentsVM(
        private val controller: PreviousCommentsController,
        override val id: String = "PREVIOUS_COMMENT"
): Identifiable {


    val loading = MutableLiveData<Boolean>()

    init {
        hideLoader()
    }

    fun hideLoader() {
        loading.value = false
    }

    fun loadMore() {
        // Requests are ignored while loading is true, and the flag stays set until hideLoader is
        // called.
        if(loading.value==false) {
            loading.value = true
            controller.onLoadMore(this)
        }
    }
}
