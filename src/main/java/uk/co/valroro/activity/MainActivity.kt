package uk.co.valroro.activity

import uk.co.valroro.application.DiscipleApplication
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.event.EventBus
import app.event.RefreshEvent
import app.ui.common.ActionBarSettings
import app.ui.fragment.Dismissable
import app.ui.fragment.Reloadable
import app.ui.fragment.StartupListener
import app.ui.fragment.WithBottomNavBarConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse
import uk.co.valroro.domain.v2.wall.WallFragmentV2
import uk.co.valroro.fragment.BaseFragment2
import uk.co.valroro.navigation.NavigationHandler

/**
 * Hosts the app's screens: the toolbar, the navigation host whose screens NavigationHandler opens,
 * the bottom navigation and the floating button. Each screen shown says how to dress them (a screen
 * that says nothing gets a plain toolbar and no floating button), and receives the startup data the
 * startup activity loaded.
 */
class MainActivity : BaseActionBarActivity() {

    /** The startup data StartupActivity handed on; null when started without it. */
    var startupResponse: StartupResponse? = null
        private set

    private val screenCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f.parentFragment is NavHostFragment) startupResponse?.let { (f as? StartupListener)?.onStartupLoaded(it) }
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f.parentFragment is NavHostFragment) dress(f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DiscipleApplication.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.tb))
        startupResponse = intent.getStringExtra(EXTRA_STARTUP)?.let { Gson().fromJson(it, StartupResponse::class.java) }
        supportFragmentManager.registerFragmentLifecycleCallbacks(screenCallbacks, true)
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host).commitNow()
            host.navController.graph = NavigationHandler.graph(host.navController)
        }
        if (hasActionBarHelper()) actionBarHelper().bindViews(this)
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).apply {
            setOnNavigationItemSelectedListener { item ->
                navHost().navController.navigate(tabs.getValue(item.itemId))
                true
            }
            // The tab of the screen shown: that screen reloads its content.
            setOnNavigationItemReselectedListener { (currentScreen() as? Reloadable)?.reloadContent() }
        }
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen the navigation host shows. */
    fun currentScreen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    /**
     * The bottom bar and the floating button as the screen asks, and its action bar settings, through
     * the toolbar's dresser (ActionBarComponent) once the object graph has given it its repositories.
     */
    fun dress(screen: Fragment) {
        findViewById<View>(R.id.bottom_nav_view).visibility =
            (screen as? WithBottomNavBarConfig)?.getBottomNavBarVisibility() ?: View.VISIBLE
        findViewById<View>(R.id.floating_button).visibility =
            (screen as? WithBottomNavBarConfig)?.getFloatingButtonVisibility() ?: View.GONE
        val settings = (screen as? BaseFragment2)?.getActionBarSettings()
            ?: (screen as? WallFragmentV2)?.getActionBarSettings() ?: ActionBarSettings()
        if (hasActionBarHelper()) actionBarHelper().configure(this, settings)
        else findViewById<Toolbar>(R.id.tb).visibility = if (settings.toolbarVisible) View.VISIBLE else View.GONE
        findViewById<Toolbar>(R.id.tb).isEnabled = settings.isEnabled()
    }

    /** The toolbar watches what music plays while the app is shown. */
    override fun onResume() {
        super.onResume()
        if (hasActionBarHelper()) actionBarHelper().initialize(this)
    }

    override fun onPause() {
        if (hasActionBarHelper()) actionBarHelper().onPause()
        super.onPause()
    }

    /** A screen that may not be dismissed now keeps the back press. */
    override fun onBackPressed() {
        val screen = currentScreen()
        if (screen is Dismissable && !screen.isDismissible()) return
        if ((screen as? BaseFragment2)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    /** Back in the app: every screen that listens reloads. */
    override fun onRestart() {
        super.onRestart()
        onRefresh()
    }

    override fun onRefresh() {
        EventBus.post(RefreshEvent())
    }

    companion object {
        /** The startup data, as JSON. */
        const val EXTRA_STARTUP = "startup"

        /** The screen of each bottom navigation item. */
        val tabs = mapOf(
            R.id.navigation_home to R.id.wallFragment,
            R.id.navigation_profile to R.id.accountFragment
        )
    }
}
