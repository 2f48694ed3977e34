package app.comments

import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

// Short library names that CommentsFragment calls: a / b = Observable.subscribe,
// f = LinearLayoutManager.scrollToPositionWithOffset.

internal fun <T> Observable<T>.a(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

internal fun <T> Observable<T>.b(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

internal fun LinearLayoutManager.f(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)
