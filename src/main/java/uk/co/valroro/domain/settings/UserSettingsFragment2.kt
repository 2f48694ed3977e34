package uk.co.valroro.domain.settings

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import androidx.fragment.app.Fragment
import uk.co.valroro.ayearwithmycam.R

/**
 * The user's settings: whether fans are notified when the user goes live (the preference the broadcast
 * screen's standby dialog reads, on by default).
 */
class UserSettingsFragment2 : Fragment() {

    /**
     * Builds its view in code: a vertical layout with one switch bound to a boolean in the default
     * shared preferences. The value is read when the view is created and written back on every
     * toggle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val key = getString(R.string.prefs_pn_notification_option)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in raw pixels, 32 on each side, not dp.
            setPadding(32, 32, 32, 32)
            addView(Switch(context).apply {
                id = R.id.settings_live_notification
                setText(R.string.settings_live_notification)
                isChecked = prefs.getBoolean(key, true)
                // apply writes in the background, but each toggle stores the new state under the
                // same key at once.
                setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(key, checked).apply() }
            })
        }
    }
}
