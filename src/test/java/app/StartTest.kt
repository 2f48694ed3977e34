package app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication

/** The start: the application, then the main screen; prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsTheAppAndShowsTheMainScreen() {
        val activity = TestApp.start(MainActivity::class.java)
        assertTrue(activity.application is DiscipleApplication)
        println("--- the first screen ---\n" + TestApp.screen(activity))
    }
}
