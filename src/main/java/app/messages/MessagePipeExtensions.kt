/*
 * Top-level versions of the pipe's handlers, taking the LiveData explicitly instead of coming from
 * an implementer. Unlike the interface, postError here turns a ConnectException into a NoInternet
 * message rather than clearing the message.
 */
package app.messages

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.Either
import app.ErrorMapper
import uk.co.valroro.disciple.core.kernel.errorOrNull
import uk.co.valroro.disciple.core.kernel.successOrNull
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

fun <T> Either<BasicError, T>.onSuccess(message: MutableLiveData<MessagePipe.Message>, success: (T) -> Unit) = apply {
    if (this.isError()) {
        postError(message, this.errorOrNull() ?: BasicError(message = "Unknown error"))
    } else {
        this.successOrNull()?.also { success(it) }
    }
}

/**
 * The throwable is mapped and posted without printing its stack trace.
 */
fun onError(message: MutableLiveData<MessagePipe.Message>, th: Throwable) = postError(message, ErrorMapper.map(th))

fun postError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
    if (basicError.exception is ConnectException) {
        // A new NoInternet instance is posted on every connection failure.
        message.postValue(MessagePipe.Message.NoInternet())
    } else {
        message.postValue(MessagePipe.Message.ErrorMessage(basicError))
    }
}
