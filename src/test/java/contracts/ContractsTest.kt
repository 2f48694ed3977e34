/*
 * Pins small shared contracts that other code relies on: Either's mapRight, fold and rightOrNull;
 * EventBus filtering by type; the EndlessListManager default methods, run over a minimal Store;
 * and ObservableValue's change callback. The tests run on the plain JVM with no runner.
 */
package contracts

import app.comments.list.EndlessList
import app.comments.list.EndlessListManager
import app.event.EventBus
import app.event.RefreshEvent
import app.keyboard.state.KeyboardInfo
import app.keyboard.state.ObservableValue
import app.viewmodel.Identifiable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.mapRight
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.rightOrNull

class ContractsTest {

    private class Item(override val id: String) : Identifiable

    /**
     * Store supplies only the state that the interface's default methods work on.
     */
    private class Store : EndlessListManager<Item> {
        override val list = BehaviorSubject.create<EndlessList<Item>>()
        override val publishList = PublishSubject.create<EndlessList<Item>>()
        override var nextPage: String? = null
    }

    @Test
    fun eitherFoldsAndChainsOnlySuccesses() {
        val ok: Either<BasicError, Int> = Either.Right(2)
        val failed: Either<BasicError, Int> = Either.Left(BasicError(404, "gone"))
        // mapRight runs only on Right, so 2 becomes 4 and then "4". The Left passes through
        // untouched, so fold yields its message "gone".
        assertEquals("4", ok.mapRight { Either.Right(it * 2) }.fold(failure = { it.errorMessage }, success = { "$it" }))
        assertEquals("gone", failed.mapRight { Either.Right(it * 2) }.fold({ it.errorMessage }, { "$it" }))
        // Both the top-level form and the extension form of rightOrNull are covered.
        assertEquals(2, rightOrNull(ok))
        assertNull(failed.rightOrNull())
    }

    @Test
    fun eventBusDeliversPostedEventsByType() {
        val got = EventBus.listen(RefreshEvent::class.java).test()
        // A String posted to the bus is skipped by a RefreshEvent listener, which leaves a count
        // of 1.
        EventBus.post("not a refresh")
        EventBus.post(RefreshEvent())
        got.assertValueCount(1)
    }

    @Test
    fun endlessListMergesPagesAndKeepsItemsOnError() {
        val store = Store()
        // Loading, two items with next "page2", loading, one item with no next, then error. The
        // Error state still carries a, b and c, so a failure does not drop items already loaded.
        store.loading()
        store.append(listOf(Item("a"), Item("b")), "page2")
        store.loading()
        store.append(listOf(Item("c")), null)
        store.error(500, "down")
        val state = store.list.value
        assertTrue(state is EndlessList.Error)
        assertEquals(listOf("a", "b", "c"), state!!.list.map { it.id })
        assertEquals("down", (state as EndlessList.Error).error.errorMessage)
    }

    @Test
    fun keyboardStateReportsOnlyOpenCloseChanges() {
        val changes = mutableListOf<KeyboardInfo?>()
        // Setting a closed state first reports nothing, and a height change from 300 to 320 while
        // open reports nothing; only the switch to open is recorded.
        val state = ObservableValue<KeyboardInfo> { changes.add(it) }
        state.value = KeyboardInfo(false, 0)
        state.value = KeyboardInfo(true, 300)
        state.value = KeyboardInfo(true, 320)
        assertEquals(listOf(true), changes.map { it?.open })
    }
}
