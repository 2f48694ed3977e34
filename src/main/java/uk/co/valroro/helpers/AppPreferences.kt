package uk.co.valroro.helpers

import android.content.Context

/** What the app remembers on the device between runs. */
class AppPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The group the user last chose; null before any. */
    fun latestGroupKey(): String? = preferences.getString("latest_group_key", null)
}
