/*
 * Reads the last stored location's timestamp and accuracy from a private shared-preferences file,
 * returning fixed defaults when nothing has been written.
 */
package uk.co.valroro.disciple.core.service.datastore

import android.content.Context

/** LocalDataStorage in the app's shared preferences ("local_data"). */
class SharedPreferencesLocalDataStorage(context: Context) : LocalDataStorage {
    private val prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE)

    /**
     * Gives 0, the epoch, when no timestamp has been stored.
     */
    override fun lastLocationTimestamp() = prefs.getLong(LAST_LOCATION_TIMESTAMP, 0L)
    /**
     * Gives the largest float when no accuracy has been stored.
     */
    override fun lastLocationAccuracy() = prefs.getFloat(LAST_LOCATION_ACCURACY, Float.MAX_VALUE)

    companion object {
        // Keys used to store these values.
        const val LAST_LOCATION_TIMESTAMP = "last_location_timestamp"
        const val LAST_LOCATION_ACCURACY = "last_location_accuracy"
    }
}
