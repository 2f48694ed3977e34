/*
 * MainActivity is set up, an anonymous WithRefreshEvent is subscribed, and the activity is cycled
 * from pause through resume twice. onRefresh calls are counted before and after the screen
 * unsubscribes.
 */
package shell

import app.ui.fragment.WithRefreshEvent
import io.reactivex.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.activity.MainActivity

/** Coming back to the app sends the refresh event to every screen that subscribed to it. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {

    @Test
    fun returningToTheAppRefreshesSubscribedScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var refreshes = 0
        val screen = object : WithRefreshEvent {
            override var rxBusRefreshDisposable: Disposable? = null
            override fun onRefresh() {
                refreshes++
            }
        }
        screen.subscribeToRefreshEvent()
        // One full trip to the background and back gives exactly one refresh.
        controller.pause().stop().restart().start().resume()
        assertEquals(1, refreshes)

        screen.unsubscribeFromRefreshEvent()
        // After unsubscribing, the same cycle leaves the count at 1.
        controller.pause().stop().restart().start().resume()
        assertEquals(1, refreshes)
    }
}
