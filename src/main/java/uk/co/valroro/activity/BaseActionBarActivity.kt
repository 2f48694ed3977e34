package uk.co.valroro.activity

import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.actionbar.ActionBarComponent
import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import app.logging.LogManager
import app.media.ImageLoader
import app.messages.MessagePipe
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.helpers.AppPreferences
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.helpers.PermissionsHelper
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

    @Inject
    lateinit var liveStreamRepository: LiveStreamRepository2

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var musicRepository: MusicRepository

    @Inject
    lateinit var hashtagsRepository: HashtagsRepository

    private val permissionsHelper = PermissionsHelper()

    /** The toolbar's errors (a follow that failed, the music state), shown as short messages. */
    private val actionBarMessages = object : MessagePipe {
        override val message = MutableLiveData<MessagePipe.Message>()
    }

    private val actionBarComponent by lazy {
        actionBarMessages.message.observe(this, Observer { (it as? MessagePipe.Message.ErrorMessage)?.let { e -> showErrorMessage(e.basicError.errorMessage) } })
        ActionBarComponent(musicRepository, hashtagsRepository, actionBarMessages, NavigationHandler(this))
    }

    /** The toolbar's dresser; it needs the repositories the object graph gives ([hasActionBarHelper]). */
    fun actionBarHelper(): ActionBarComponent = actionBarComponent

    fun hasActionBarHelper(): Boolean = ::musicRepository.isInitialized && ::hashtagsRepository.isInitialized

    private val subscriptions = CompositeSubscription()

    fun accountRepository(): AccountRepository = accountRepository

    fun liveStreamRepository(): LiveStreamRepository2 = liveStreamRepository

    fun appPreferences() = AppPreferences(this)

    fun permissionsHelper() = permissionsHelper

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

    open fun showNotificationBannerWallPost(deepLinkArguments: DeepLinkArguments?) {
    }

    override fun onDestroy() {
        unsubscribeAll()
        if (hasActionBarHelper()) actionBarComponent.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val PAYWALL = "uk.co.valroro.domain.v2.paywall.PayWallActivityV2"
    }
}
