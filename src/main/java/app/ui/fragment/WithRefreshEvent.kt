/*
 * Mixin that calls onRefresh for each RefreshEvent on the event bus; subscribe and unsubscribe
 * calls must be paired to release the subscription.
 */
package app.ui.fragment

import app.event.EventBus
import app.event.RefreshEvent
import io.reactivex.disposables.Disposable

interface WithRefreshEvent {
    var rxBusRefreshDisposable: Disposable?
    fun onRefresh()

    fun subscribeToRefreshEvent() {
        this.rxBusRefreshDisposable = EventBus.listen(RefreshEvent::class.java)
                .subscribe {
                    onRefresh()
                }
    }

    fun unsubscribeFromRefreshEvent() {
        // Disposing and then clearing the field makes a repeated call harmless.
        this.rxBusRefreshDisposable?.dispose()
        this.rxBusRefreshDisposable = null
    }
}
