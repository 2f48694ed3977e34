/*
 * Reads flags and registration settings through the app repository from Live, which combines the
 * backend's configuration with the bundled one. Location validity depends on the time and accuracy
 * stored in the "local_data" preferences, which the test writes directly between checks.
 */
package live

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.disciple.core.service.datastore.SharedPreferencesLocalDataStorage

/** Flags from the backend's and the bundled configuration; whether the stored location is still valid. */
@RunWith(RobolectricTestRunner::class)
class AppConfigurationTest {
    /**
     * Built once per test instance from Live.
     */
    private val app = Live.appRepository()

    @Test
    fun featureFlagsReadBothConfigurations() {
        val features = app.appFeatures()
        assertTrue(features.threadedCommentsEnabled())
        assertTrue(features.isEmailConfirmationEnabled())
        assertFalse(features.invitationMoreButtonVisible())
        assertTrue(features.friendsAndMessagingEnabled())
        assertEquals("ayw.", app.appPubNub().getPubnubPrefix())
    }

    @Test
    fun aLocationIsValidWhileRecentAndAccurate() {
        val registration = app.appRegistration()
        // Registration settings are present, and the terms address comes from them.
        assertTrue(registration.hasConfig())
        assertEquals("http://127.0.0.1:8089/terms", registration.legal()!!.termsUrl)
        // No location has been stored yet, so none is valid.
        assertFalse(registration.hasValidLocation())
        val prefs = Live.context().getSharedPreferences("local_data", Context.MODE_PRIVATE)
        // A location 60 seconds old with an accuracy of 20 counts as valid.
        prefs.edit().putLong(SharedPreferencesLocalDataStorage.LAST_LOCATION_TIMESTAMP, System.currentTimeMillis() - 60_000)
            .putFloat(SharedPreferencesLocalDataStorage.LAST_LOCATION_ACCURACY, 20f).commit()
        assertTrue(registration.hasValidLocation())
        // Only the time changes: at 301 seconds the same location is no longer valid, so the age
        // limit lies between 60 and 301 seconds.
        prefs.edit().putLong(SharedPreferencesLocalDataStorage.LAST_LOCATION_TIMESTAMP, System.currentTimeMillis() - 301_000).commit()
        assertFalse(registration.hasValidLocation())
    }
}
