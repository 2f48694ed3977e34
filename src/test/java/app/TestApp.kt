package app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import uk.co.valroro.application.DiscipleApplication

/** Starts the app as a person would, with the stand-ins running, and reads what it shows. */
object TestApp {

    fun <T : Activity> start(activity: Class<T>): T {
        BackendServer.start().reset()
        // The application loaded the configuration as it started, maybe before the stand-in was up.
        DiscipleApplication.getInstance().configurationService.load().blockingFirst()
        return Robolectric.buildActivity(activity).setup().get().also { idle() }
    }

    /** Lets the main thread run what other threads posted to it, waiting for them a little. */
    fun idle(millis: Long = 300) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [v] and every view under it. */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The text of every visible text view under [view], one a line. */
    fun screen(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).map { screen(view.getChildAt(it)) }
            .filter { it.isNotBlank() }.joinToString("\n")
        else -> ""
    }

    fun screen(activity: Activity): String = screen(activity.window.decorView)
}
