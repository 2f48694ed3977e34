package media

import android.app.Activity
import android.content.Intent
import android.view.View
import app.TestApp
import app.media.core.fragment.AddCommentFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.request.ActivityRequestCode

/** Post 101's comments as the app opens them for amelia (101), and their comment bar, the composer. */
fun open(): MainActivity {
    SignIn.signIn(RuntimeEnvironment.getApplication())
    val main = TestApp.start(MainActivity::class.java)
    NavigationHandler(main).openComments(101, false, ActivityRequestCode.POST_UPDATED)
    waitFor { main.findViewById<View>(R.id.add_comment_input) != null }
    return main
}

fun MainActivity.composer() = currentScreen()!!.childFragmentManager.fragments.filterIsInstance<AddCommentFragment>().single()

fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()

/** The screen the composer started last answers [data], as the picker or the camera would. */
fun MainActivity.answer(data: Intent) {
    shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    TestApp.idle(0)
}

/** Idles the main thread until [done] holds (the stand-ins answer on other threads), for at most 5 s. */
fun waitFor(done: () -> Boolean) {
    repeat(25) { if (done()) return; TestApp.idle(200) }
}
