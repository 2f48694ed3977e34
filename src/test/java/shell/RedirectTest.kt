/*
 * After sign-in, RedirectHeadRequest resolves short paths against the stub backend. A known path
 * resolves to its target, and the stub records the asking user and a HEAD request. An unknown path
 * comes back unchanged.
 */
package shell

import app.network.redirect.RedirectHeadRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.signin.SignIn
import java.net.URI

/** A short link resolves to where the backend redirects it, asked as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendServer.start().reset()
        SignIn.signIn(context)
    }

    @Test
    fun aRedirectResolvesToItsTargetWithTheUsersCredentials() {
        val target = RedirectHeadRequest().resolveRedirect(context, URI("http://127.0.0.1:8089/r/welcome"))
        assertEquals(URI("http://127.0.0.1:8089/api/v2/posts/1"), target)
        // The stub logs each resolved redirect with the user id it took from the credentials set
        // in setUp.
        val asked = BackendServer.data.getAsJsonArray("shell_redirects_resolved")[0].asJsonObject
        assertEquals("101", asked.get("user").asString)
        assertEquals("HEAD /r/welcome", BackendServer.received.last { it.startsWith("HEAD") })
    }

    @Test
    fun aLinkThatDoesNotRedirectStaysAsItIs() {
        val original = URI("http://127.0.0.1:8089/r/unknown")
        // With no redirect to follow, the same URI is returned.
        assertEquals(original, RedirectHeadRequest().resolveRedirect(context, original))
    }
}
