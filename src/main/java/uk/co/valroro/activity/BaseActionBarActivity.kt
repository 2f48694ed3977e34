package uk.co.valroro.activity

import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.logging.LogManager
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Base of the app's activities with an action bar: the paywall, short messages, and RxJava 1
 * subscriptions that end with the activity.
 */
open class BaseActionBarActivity : AppCompatActivity() {

    private val subscriptions = CompositeSubscription()

    /** The offer to subscribe. */
    fun showPaywall() {
        startActivity(Intent().setClassName(this, PAYWALL))
    }

    /** The screen where the user buys what they tried to open. */
    fun showPurchaseScreen() {
        startActivity(Intent().setClassName(this, PAYWALL))
    }

    fun showToast(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Delivers on the main thread; the subscription ends with [unsubscribeAll]. */
    fun <T> subscribe(observable: Observable<T>, onNext: Action1<T>, onError: Action1<Throwable>): Subscription =
        observable.observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(onNext, onError).also { subscriptions.add(it) }

    open fun unsubscribeAll() {
        subscriptions.clear()
    }

    open fun onError(th: Throwable) {
        LogManager.logException(javaClass.simpleName, th)
        showErrorMessage(th.message ?: th.toString())
    }

    /** The app-wide refresh reached this activity. */
    open fun onRefresh() {
    }

    open fun showLiveStreamBanner(show: Boolean, streamId: String) {
    }

    override fun onDestroy() {
        unsubscribeAll()
        super.onDestroy()
    }

    companion object {
        const val PAYWALL = "uk.co.valroro.domain.v2.paywall.PayWallActivityV2"
    }
}
