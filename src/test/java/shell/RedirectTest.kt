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
import stubs.signin.SignedInVault
import java.net.URI

/** I7: a short link resolves to where the backend redirects it, asked as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendServer.start().reset()
        Shell.graphThatInjectsNothing()
        SignIn.signIn(context)
    }

    private fun request() = RedirectHeadRequest().apply { loginDataVault = SignedInVault(context) }

    @Test
    fun aRedirectResolvesToItsTargetWithTheUsersCredentials() {
        val target = request().resolveRedirect(context, URI("http://127.0.0.1:8089/r/welcome"))
        assertEquals(URI("http://127.0.0.1:8089/api/v2/posts/1"), target)
        val asked = BackendServer.data.getAsJsonArray("shell_redirects_resolved")[0].asJsonObject
        assertEquals("101", asked.get("user").asString)
        assertEquals("HEAD /r/welcome", BackendServer.received.last { it.startsWith("HEAD") })
    }

    @Test
    fun aLinkThatDoesNotRedirectStaysAsItIs() {
        val original = URI("http://127.0.0.1:8089/r/unknown")
        assertEquals(original, request().resolveRedirect(context, original))
    }
}
