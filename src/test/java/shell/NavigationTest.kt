package shell

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.TestApp
import org.robolectric.Robolectric
import stubs.backend.BackendServer
import stubs.music.PlayerMusicRepository
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepositoryImpl
import app.inject.component.AppComponent
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl
import uk.co.valroro.disciple.core.service.members.MembersService
import uk.co.valroro.domain.members.MembersFragment
import java.lang.reflect.Proxy
import app.ui.fragment.ImageViewerFragment
import app.ui.fragment.checkOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.navigation.NavigationHandler

/** A3, A4, I9, I8 (and H1 through its route): a route opens its screen in the main activity, which dresses the bars as the screen asks. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Test
    fun theImageRouteOpensTheImageViewerWithoutBars() {
        BackendServer.start().reset()
        // The object graph's part: the toolbar's repositories.
        val main = Robolectric.buildActivity(MainActivity::class.java).apply {
            get().musicRepository = PlayerMusicRepository()
            get().feedRepository = HashtagsRepositoryImpl(HashtagsServiceRetrofit.create(Shell.retrofit()))
        }.setup().get()
        NavigationHandler(main).openImages(arrayListOf("http://127.0.0.1:8089/a.png", "http://127.0.0.1:8089/b.png"), 1)
        TestApp.idle()

        val screen = main.currentScreen() as ImageViewerFragment
        assertEquals("http://127.0.0.1:8089/b.png", screen.requireArguments().getString("url"))
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.image_loading_progressbar).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_nav_view).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tb).visibility)

        main.onBackPressed()
        TestApp.idle()
        assertFalse(main.currentScreen() is ImageViewerFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_nav_view).visibility)
    }

    @Test
    fun theMembersRouteOpensThePostsLikers() {
        val main = TestApp.start(MainActivity::class.java)
        val service = MembersService.create(Shell.retrofit())
        // The object graph's part: the members screen's repositories.
        DiscipleApplication.appComponent = Proxy.newProxyInstance(AppComponent::class.java.classLoader,
            arrayOf(AppComponent::class.java)) { _, _, args ->
            (args?.firstOrNull() as? MembersFragment)?.apply {
                membersRepository = MembersRepositoryImpl(service)
            }
            null
        } as AppComponent

        NavigationHandler(main).openMembers("101", 101L)
        Shell.idleUntil { "ben" in TestApp.screen(main) }
        assertTrue(main.currentScreen() is MembersFragment)
        assertTrue("ana" in TestApp.screen(main))
    }

    @Test
    fun checkOnlineRunsTheTaskOnlyWhenOnline() {
        val main = TestApp.start(MainActivity::class.java)
        NavigationHandler(main).openImages(arrayListOf("http://127.0.0.1:8089/a.png"), 0)
        TestApp.idle()
        val screen = main.currentScreen()!!
        var runs = 0
        screen.checkOnline { runs++ }
        assertEquals(1, runs)

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.checkOnline { runs++ }
        assertEquals(1, runs)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.error_dialog_no_network),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
