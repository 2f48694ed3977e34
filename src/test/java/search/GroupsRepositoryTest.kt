/*
 * Queries the app's groups repository against freshly reset BackendServer data. Reloading must not
 * duplicate groups, and the available groups, a single group and its membership requests must come
 * back as expected. An unknown key must give an Either.Left.
 */
package search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchKit.first
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.rightOrNull
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

@RunWith(RobolectricTestRunner::class)
class GroupsRepositoryTest {

    /**
     * The server is reset on first use, before the repository is fetched, so each test starts on
     * the same data.
     */
    private val repository by lazy { BackendServer.start().reset(); SearchKit.groups() }

    /**
     * Any entry that is not a group is shown as "footer".
     */
    private fun shown() = repository.groupsListSubject().value!!.list.map { (it as? GroupListEntry.GroupItem)?.group?.name ?: "footer" }

    /** My groups and a footer for the available ones, once each even when loaded twice. */
    @Test
    fun loadingAllGroupsTwiceShowsEachGroupOnce() {
        repository.loadAllGroups()
        repository.groupsListSubject().filter { it.list.isNotEmpty() }.first()
        // skip(1) drops the value the subject already holds, so this waits for the emission caused
        // by the second load. It is subscribed before that load starts, so the emission cannot be
        // missed.
        val reloaded = repository.groupsListSubject().skip(1).firstElement().toObservable()
        repository.loadAllGroups()
        reloaded.first()
        // Two groups and one footer after two loads: the reload replaced the list rather than
        // appending to it.
        assertEquals(listOf("Photography", "Travel", "footer"), shown())
        assertTrue(repository.containsGroup("g2"))
        assertEquals(listOf("Portraits"), repository.loadAvailableGroups().first().map { it.name })
    }

    /** One group by key, its membership requests; an unknown key is a Left. */
    @Test
    fun oneGroupAndItsMembershipRequests() {
        assertEquals("Travel", repository.getGroup("travel").first().rightOrNull()!!.name)
        assertEquals(listOf("17"), repository.getMembershipRequests("photography").first().rightOrNull()!!.userIds)
        // A key the server does not know comes back as a Left rather than an error.
        assertTrue(repository.getGroup("nowhere").first() is Either.Left)
    }
}
