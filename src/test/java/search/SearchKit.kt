package search

import app.TestApp
import app.inject.component.AppComponentImpl
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.domain.search.SearchFragmentVM

/** The search tests' helpers over the app as it starts: the object graph it builds, the backend stand-in. */
object SearchKit {
    fun <T> Observable<T>.first(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()

    /** Runs main-thread work until [done], waiting up to about five seconds. */
    fun idleUntil(done: () -> Boolean) {
        repeat(25) { if (done()) return; TestApp.idle(200) }
    }

    /** The object graph the application built at start, over the backend stand-in. */
    val graph get() = DiscipleApplication.appComponent as AppComponentImpl

    /** The events the graph's tracker received. */
    fun tracked(): List<String> = DiscipleApplication.getInstance().tracker.tracker.events()

    /** The main activity as the app starts it, signed in as amelia (through the sign-in stand-in), unpaid. */
    fun startMain(): MainActivity {
        SignIn.signIn(RuntimeEnvironment.getApplication())
        return TestApp.start(MainActivity::class.java)
    }

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { TestApp.screen(it).startsWith(text) }

    fun groups() = graph.groupsRepositoryProvider.get()

    /** The search view model as the search screen builds it, from the graph's repositories and billing service. */
    fun viewModel() = with(graph) {
        SearchFragmentVM(hashtagsRepositoryProvider.get(), groupsRepositoryProvider.get(), conversationRepositoryProvider.get(),
            archiveRepositoryProvider.get(), mediaServiceProvider.get(), RuntimeEnvironment.getApplication().resources)
    }
}
