/*
 * Reads another member's account and the app's custom profile fields through the graph's friend
 * service, with each call blocking on its first result. A known id yields a Right user and an
 * unknown one yields a Left.
 */
package live

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.successOrNull

/** Another user's account and the app's custom profile fields, from the backend stand-in (the graph's service). */
@RunWith(RobolectricTestRunner::class)
class FriendAccountServiceTest {
    private val service = Live.graph().friendServiceProvider.get()

    @Test
    fun readsAnotherUsersAccountAndTheCustomFields() {
        // successOrNull gives null for an error, so !! fails the test when the lookup fails.
        val friend = service.getFriendAccount("11").blockingFirst().successOrNull()!!.user
        assertEquals("ana", friend.username)
        assertEquals("Leeds", friend.customFields!!["city"])
        // The app defines one custom field, labelled "City".
        assertEquals(listOf("City"), service.getCustomUserFields().blockingFirst().successOrNull()!!.customUserFields.map { it.label })
    }

    @Test
    fun anUnknownUserIsAnErrorValue() {
        // An unknown id comes back as a Left value rather than an exception.
        assertTrue(service.getFriendAccount("999").blockingFirst() is Either.Left)
    }
}
