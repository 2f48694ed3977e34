package uk.co.app.platform.core.kernel.trash

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps running requests so that they can be disposed together. */
interface RequestTrash {
    var trash: CompositeDisposable

    fun add(d: Disposable) {
        trash.add(d)
    }

    operator fun plusAssign(d: Disposable) {
        trash.add(d)
    }
}
