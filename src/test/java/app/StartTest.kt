package app

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.analytics.AnalyticsService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.repository.app.AppRepositoryImpl

/** The start: the application, then the main screen; prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsTheAppAndShowsTheMainScreen() {
        val activity = TestApp.start(MainActivity::class.java)
        assertTrue(activity.application is DiscipleApplication)
        println("--- the first screen ---\n" + TestApp.screen(activity))
    }

    /** The graph the application builds at start fills a class's @Inject fields with what its providers build. */
    @Test
    fun theGraphFillsTheAppsClassesWithItsProvidersInstances() {
        val app = TestApp.start(MainActivity::class.java).application as DiscipleApplication
        val service = AnalyticsService()
        assertTrue(service.appRepository is AppRepositoryImpl)
        assertSame(app.appRepository, service.appRepository)
        assertTrue(service.accountRepository is app.data.remote.repository.account.AccountRepository)
    }
}
