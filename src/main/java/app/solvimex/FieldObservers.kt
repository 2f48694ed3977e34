/*
 * Connects a SolviMex to data sources: LiveData observers that skip or replace null values, and Rx
 * subjects whose items move to the main thread and whose subscriptions go into the
 * CompositeDisposable of a SubscriberScope, so clearSubscriberScope can cancel them. Errors from
 * each Rx subscription are passed to the given MessagePipe's onError.
 */
package app.solvimex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.messages.MessagePipe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction1

/**
 * Null values are dropped, so call only receives non-null values.
 */
fun <T> liveDataObserver (call: KFunction1<T, Unit>) : Observer<T> {
    return Observer { t ->
        if (t != null) call(t)
    }
}

/**
 * A null Boolean reaches call as defaultValue instead.
 */
fun boolLiveDataObserver (call: KFunction1<Boolean, Unit>,
                          defaultValue : Boolean): Observer<Boolean> {
    return Observer { t ->
        call(t ?: defaultValue)
    }
}

/** Runs [run] only when both values are non-null. */
inline fun <A, B> ifNotNull(first: A?, second: B?, run: (it1: A, it2: B) -> Unit) {
    if (first != null && second != null) run(first, second)
}

fun <T> SolviMex.subscribeField(field:MutableLiveData<T>,
                                     observer: Observer<T>)
                                                    :Unit {

    // Bound to viewLifecycleOwner, so LiveData removes the observer when the view lifecycle is
    // destroyed.
    field.observe(this@subscribeField.viewLifecycleOwner,
        observer)

}

fun <T> SolviMex.subscribeField(scope : SubscriberScope,
                                     subject: Subject<T>,
                                     call: KFunction1<T, Unit>,
                                     messagePipe: MessagePipe):Unit {

    // getDisposable creates the scope's container on first use, so no setup call is needed
    // beforehand.
    getDisposable(scope).add(subject.
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(FunctionConsumer(call),
                  FunctionConsumer(SubscribeErrorForwarder(messagePipe))
        ))

}

fun <T> SolviMex.delayedSubscribeField(scope : SubscriberScope,
                                            subject: Subject<T>,
                                            call: KFunction1<T, Unit>,
                                            delayMs : Long,
                                            messagePipe: MessagePipe):Unit {


    // Each item arrives delayMs later, for example 300 ms for 300; disposing the scope drops items
    // still waiting.
    getDisposable(scope).add(subject.
    delay(delayMs,TimeUnit.MILLISECONDS).
    observeOn(AndroidSchedulers.mainThread()).
    subscribe(FunctionConsumer(call),
              FunctionConsumer(DelayedErrorForwarder(messagePipe))
        ))

}

fun <T> SolviMex.subscribeField(scope : SubscriberScope,
                                     subject: Subject<T>,
                                     call: (T) -> Unit,
                                     messagePipe: MessagePipe):Unit {

    // Same as the KFunction1 overload but accepts any lambda.
    getDisposable(scope).add(subject.
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(FunctionConsumer(call),
                  FunctionConsumer(CallbackErrorForwarder(messagePipe))))

}

/**
 * Wraps onError as a Kotlin function so FunctionConsumer can adapt it to Rx's error Consumer.
 */
private class SubscribeErrorForwarder(private val messagePipe:MessagePipe) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        messagePipe.onError(throwable)
    }
}

private class DelayedErrorForwarder(private val messagePipe:MessagePipe) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        messagePipe.onError(throwable)
    }
}
private class CallbackErrorForwarder(private val messagePipe:MessagePipe) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        messagePipe.onError(throwable)
    }
}
