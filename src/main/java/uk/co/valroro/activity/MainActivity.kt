package uk.co.valroro.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.navigation.NavigationHandler

/**
 * Hosts the app's screens: a toolbar above the fragment container, a navigation host whose
 * screens NavigationHandler opens.
 */
class MainActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.tb))
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host).commitNow()
            host.navController.graph = NavigationHandler.graph(host.navController)
        }
    }
}
