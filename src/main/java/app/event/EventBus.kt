package app.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: an event posted here reaches every current listener of its type.
 */
object EventBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun post(event: Any) = bus.onNext(event)

    @JvmStatic
    fun <T> listen(type: Class<T>): Observable<T> = bus.ofType(type)

    @JvmStatic
    fun <T> subscribe(type: Class<T>): Observable<T> = listen(type)
}
