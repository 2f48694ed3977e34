/*
 * Shows one page in a WebView built in onCreateView. The login data vault is injected when the
 * fragment is constructed, so it is ready before the view exists. It supplies a token only when
 * "SECRET" is true. The token's two parts go out as request headers with the url load.
 */
package uk.co.valroro.domain.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.common.ActionBarSettings
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.repository.account.LoginDataVault
import uk.co.valroro.fragment.BaseFragment2
import uk.co.valroro.ui.common.LeftIconMode

/**
 * A web page in the app (argument "URL"), titled "TITLE" when "SHOW_TITLE" asks. A secret link ("SECRET") carries
 * the signed-in user's credentials, as RedirectHeadRequest sends them.
 */
open class WebViewFragment : BaseFragment2() {

    @Inject
    lateinit var loginDataVault: LoginDataVault

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * Open so that a subclass can supply a different address. A null result loads an empty url.
     */
    open fun url(): String? = requireArguments().getString("URL")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            // When "SECRET" is false, or the vault has no token, the page loads with no extra
            // headers.
            val token = loginDataVault.authenticationToken()?.takeIf { requireArguments().getBoolean("SECRET") }
            loadUrl(url() ?: "", token?.let { mapOf("X-Secret-Id" to it.secretId, "X-Secret" to it.secret) } ?: emptyMap())
        }

    /**
     * The title shows only when "SHOW_TITLE" is true; otherwise it is null, beside the back icon.
     */
    override fun getActionBarSettings(): ActionBarSettings? = ActionBarSettings(leftIconMode = LeftIconMode.BACK,
        title = requireArguments().getString("TITLE").takeIf { requireArguments().getBoolean("SHOW_TITLE") })
}
