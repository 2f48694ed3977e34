package uk.co.valroro.activity

import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import app.logging.LogManager
import app.media.ImageLoader
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Base of the app's activities with an action bar: the paywall, short messages, and RxJava 1
 * subscriptions that end with the activity.
 */
open class BaseActionBarActivity : AppCompatActivity() {

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var imageLoader: ImageLoader

    private val subscriptions = CompositeSubscription()

    fun accountRepository(): AccountRepository = accountRepository

    /** Whether the user may act on content: anyone on open content, subscribers only on subscriber content. */
    fun canInteract(subscriberOnly: Boolean?): Boolean = subscriberOnly != true || subscriptionRepository.isSubscribed()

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
