package uk.co.valroro.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import app.ui.common.ActionBarSettings
import app.ui.fragment.WithBottomNavBarConfig
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.disciple.core.repository.app.AppRepository

/**
 * Base of the app's screens: tells the host how to dress the action bar and the bottom bar.
 */
open class BaseFragment2 : Fragment(), WithBottomNavBarConfig {

    /** The subscription, the account and the app's configuration, as the host activity holds them. */
    val subscriptionRepository: SubscriptionRepository
        get() = (activity as BaseActionBarActivity).subscriptionRepository

    val accountRepository: AccountRepository
        get() = (activity as BaseActionBarActivity).accountRepository

    val appRepository: AppRepository
        get() = (activity as BaseActionBarActivity).appRepository

    /** True when the screen used the back press itself. */
    open fun onBackPressed(): Boolean = false

    /** Dresses the action bar again, after what getActionBarSettings reads has changed, while the screen is shown. */
    fun updateActionBar() {
        if (view != null) (activity as? uk.co.valroro.activity.MainActivity)?.dress(this)
    }

    /** Null: the host's plain action bar. */
    open fun getActionBarSettings(): ActionBarSettings? = null

    /** The offer to subscribe, for what only subscribers may do; its result comes back to this screen. */
    fun showUpgradeDialog() {
        startActivityForResult(Intent().setClassName(requireContext(), BaseActionBarActivity.PAYWALL), PAYWALL_REQUEST)
    }

    /** The device's e-mail app. */
    fun openEmailApp() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val PAYWALL_REQUEST = 0x50
    }
}
