/*
 * Default methods let any implementer that supplies one MutableLiveData post UI messages to it
 * through postValue. Errors arrive as a BasicError, a Throwable or a failed Either and all end in
 * the BasicError onError, which clears the message on a ConnectException and otherwise posts an
 * ErrorMessage. The Either extensions run their callbacks only on the matching branch.
 */
package app.messages

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.Either
import app.ErrorMapper
import uk.co.valroro.disciple.core.kernel.errorOrNull
import uk.co.valroro.disciple.core.kernel.successOrNull
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

interface MessagePipe {
    enum class SnackBarStyle { REGULAR, GREEN }

    sealed class Message {
        object NoMessage : Message()

        class ErrorMessage(val basicError: BasicError) : Message()

        class NoInternet : Message()

        class TextMessage(val message: String, val style: SnackBarStyle = SnackBarStyle.REGULAR) : Message()
    }

    val message: MutableLiveData<Message>

    fun clearMessages() {
        message.postValue(Message.NoMessage)
    }

    fun postError(text: String) {
        // The code -1 is fixed for every error posted from plain text.
        val basicError = BasicError(-1, text)
        message.postValue(Message.ErrorMessage(basicError))
    }

    fun postMessage(text: String, style: SnackBarStyle = SnackBarStyle.REGULAR) {
        message.postValue(Message.TextMessage(text, style))
    }

    fun onError(basicError: BasicError) {

        // A connection failure clears any current message instead of showing an error.
        if (basicError.exception is ConnectException) {
            clearMessages()
        } else {
            message.postValue(Message.ErrorMessage(basicError))
        }

    }

    fun onError(th: Throwable) {
        th.printStackTrace()
        // After the stack trace is printed, the mapped error takes the same ConnectException check
        // as a BasicError.
        onError(ErrorMapper.map(th))
    }

    fun postNoInternetConnection() {
        message.postValue(Message.NoInternet())
    }

    // Extensions
    fun <T> Either<BasicError, T>.onSuccess(success: (T) -> Unit) = apply {
        if (this.isError()) {
            // If the error side yields null, a generic "Unknown error" is posted in its place.
            onError(this.errorOrNull() ?: BasicError(message = "Unknown error"))
        } else {
            // A null success value skips the callback.
            this.successOrNull()?.also { success(it) }
        }
    }

    fun Either<BasicError, Any>.onError(error: () -> Unit) = apply {
        if (this.isError()) {
            onError(this.errorOrNull() ?: BasicError(message = "Unknown error"))
            // The local callback runs only after the error has been posted.
            error()
        }
    }

    fun Throwable.onError(onErrorHandler: (Throwable) -> Unit) {
        // The handler runs first, then the throwable is printed, mapped and posted.
        onErrorHandler(this@onError)
        onError(this@onError)
    }
}
