package comments

import app.TestApp
import app.inject.component.AppComponentImpl
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.request.ActivityRequestCode

/** The comments service and repository as the app's graph builds them, signed in as amelia (101), against the stand-in. */
object CommentsApi {
    private fun graph(): AppComponentImpl {
        BackendServer.start().reset()
        SignIn.signIn(RuntimeEnvironment.getApplication())
        return DiscipleApplication.appComponent as AppComponentImpl
    }

    fun service() = graph().commentServiceProvider.get()

    fun repository() = graph().commentThreadRepositoryProvider.get()

    fun stored(id: Long) = BackendServer.data.getAsJsonArray("comments").map { it.asJsonObject }
        .firstOrNull { it.get("id").asLong == id }

    /** The main activity as the app starts it, signed in, showing post 101's comments; [seed] edits the stand-in's data first. */
    fun openPost(seed: () -> Unit = {}): MainActivity {
        SignIn.signIn(RuntimeEnvironment.getApplication())
        val main = TestApp.start(MainActivity::class.java)
        seed()
        NavigationHandler(main).openComments(101, false, ActivityRequestCode.POST_UPDATED)
        waitFor { "The harbour never disappoints." in TestApp.screen(main) }
        return main
    }

    /** Runs posted main-thread work until [done] holds (or about 5 s pass). */
    fun waitFor(done: () -> Boolean) {
        repeat(50) { if (done()) return; TestApp.idle(100) }
    }
}
