/*
 * Resolves one level of HTTP redirect for a URI by sending a HEAD request that does not follow
 * redirects. The request carries the stored authentication token headers when a token exists. A
 * 301 or 302 with a Location header returns that location resolved against the original. Any other
 * status, a missing header, or a URL, IO or URI syntax error returns the original unchanged. The
 * vault is injected in the constructor, before resolveRedirect can run.
 */
package app.network.redirect

import android.content.Context
import app.logging.LogManager
import uk.co.valroro.disciple.core.repository.account.LoginDataVault
import uk.co.valroro.application.DiscipleApplication
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject

class RedirectHeadRequest {
    @Inject
    lateinit var loginDataVault: LoginDataVault

    init {
        DiscipleApplication.appComponent.inject(this)
    }


    fun resolveRedirect(context: Context, original: URI): URI {
        var connection: HttpURLConnection? = null
        try {
            connection = original.toURL().openConnection() as HttpURLConnection
            val token = loginDataVault.authenticationToken()

            token?.let {
                connection.setRequestProperty("X-Secret-Id", token.secretId)
                connection.setRequestProperty("X-Secret", token.secret)
            }
            // Without this, the connection would follow the redirect itself, and the 3xx status
            // and Location header would not be seen.
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            connection.connect()
            val state = connection.getResponseCode()

            // Only 301 and 302 count; 303, 307 and 308 fall through and return the original.
            if (state == HttpURLConnection.HTTP_MOVED_PERM || state == HttpURLConnection.HTTP_MOVED_TEMP) {
                // A redirect without a Location leads nowhere, so the link stays as it is.
                var newLocation = connection.getHeaderField("Location") ?: return original
                // Strips a literal "Location: " prefix if the value carries one; the match is
                // case-sensitive.
                newLocation = newLocation.replace("Location: ", "", false)
                LogManager.logInfo("RedirectHeadRequest", newLocation)
                return original.resolve(URI(newLocation))
            } else {
                return original
            }
        } catch (e: MalformedURLException) {
            LogManager.logObjects("RedirectHeadRequest", e.message)
            return original
        } catch (e: IOException) {
            LogManager.logObjects("RedirectHeadRequest", e.message)
            return original
        } catch (e: URISyntaxException) {
            LogManager.logObjects("RedirectHeadRequest", e.message)
            return original
        } finally {
            // Runs on every path, including the early returns.
            connection?.disconnect()
        }
    }

}
