/*
 * Hosts the user settings screen: whenever the activity resumes or onRefresh is called, it
 * rebuilds the settings fragment from the launch intent's extras and reapplies the settings-screen
 * action bar configuration.
 */
package uk.co.valroro.domain.settings

import android.os.Bundle
import android.preference.PreferenceFragment
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.listeners.UiRefreshListener
import app.ui.common.ActionBarSettings

class UserSettingsActivity2 : BaseActionBarActivity(), UiRefreshListener {
    override fun onRefresh() {
        super.onRefresh()
        showSettingsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.appComponent.inject(this)
        setContentView(R.layout.activity_user_settings)

        actionBarHelper().setUp(this)
    }

    override fun onResume() {
        super.onResume()
        showSettingsFragment()
    }

    fun showSettingsFragment() {

        // A platform preferences fragment may still be attached under the same tag
        val currentSettings = fragmentManager.findFragmentByTag(getString(R.string
                .misc_prefs_tag)) as PreferenceFragment?
        if (currentSettings != null) {
            // The old fragment sits in the platform fragmentManager, not the
            // supportFragmentManager used below, so the later replace() cannot remove it and it
            // must be removed here explicitly.
            fragmentManager.beginTransaction().remove(currentSettings).commit()
        }


        // A fresh fragment is built on every call, so any in-memory state of the previous one is
        // dropped; its arguments are the raw intent extras, which may be null.
        val fragment = UserSettingsFragment2()
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.commit()

        actionBarHelper().configure(this, ActionBarSettings.defaults.settingsScreen())

    }
}
