/*
 * Keeps one CompositeDisposable per SubscriberScope in the implementer's map, created on demand by
 * getDisposable.
 */
package app.solvimex

import io.reactivex.disposables.CompositeDisposable

interface SolviMex :
    SolviMexInternal {

    val disposables : MutableMap<SubscriberScope, CompositeDisposable>

    fun newDisposable(scope : SubscriberScope) : CompositeDisposable {
        val compositeDisposable = CompositeDisposable()
        disposables[scope] = compositeDisposable
        return compositeDisposable
    }

    fun getDisposable(scope: SubscriberScope) : CompositeDisposable {
        return disposables[scope] ?: newDisposable(scope)
    }

    fun clearSubscriberScope(scope: SubscriberScope) : Unit {
        // A disposed CompositeDisposable disposes anything added later, so a fresh one replaces it
        // for the scope.
        getDisposable(scope).dispose()
        newDisposable(scope)
    }
}
