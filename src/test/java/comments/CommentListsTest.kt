/*
 * Plain JUnit tests of ListStore and CommentTree, with no Robolectric and no server, using a
 * minimal Identifiable item whose only state is its id.
 */
package comments

import app.comments.list.CommentTree
import app.comments.list.EndlessList
import app.comments.list.ListStore
import app.viewmodel.Identifiable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The paged list store and the comment tree. */
class CommentListsTest {
    class Item(override val id: String) : Identifiable

    private fun items(vararg ids: String) = ids.map { Item(it) }

    @Test
    fun thePagedListKeepsItsStateAndCursor() {
        val store = ListStore<Item>()
        // test() records every value publishList emits, so values() lists the states in emission
        // order.
        val seen = store.publishList.test()
        store.loading()
        store.append(items("3", "4"), "page2")
        store.appendBegginig(items("1", "2"), null)
        store.error(message = "offline")
        val states = seen.values()
        assertTrue(states[0] is EndlessList.Loading)
        // Index 0 is the loading state, 1 follows the append and 2 follows the prepend, which put
        // 1 and 2 ahead of 3 and 4.
        assertEquals(listOf("1", "2", "3", "4"), states[2].list.map { it.id })
        assertEquals("offline", (states.last() as EndlessList.Error).error.errorMessage)
        // After the prepend with a null cursor and the error, nextPage reads null; set() below
        // replaces both the list and the cursor.
        assertEquals(null, store.nextPage)
        store.set(items("9"), "next")
        assertEquals(listOf("9"), store.list.value!!.list.map { it.id })
        assertEquals("next", store.nextPage)
    }

    @Test
    fun theTreeHoldsThreadsInOrder() {
        val tree = CommentTree<Item>()
        tree.insertChildren(0, items("a", "b"))
        // The path ["a"] addresses a's children, so a1 and a2 come right after a in the flattened
        // order and before b.
        tree.insertChildrenAt(listOf("a"), 0, items("a1", "a2"))
        assertEquals(4, tree.size())
        assertEquals(listOf("a", "a1", "a2", "b"), tree.getAllItems().map { it.id })
        assertEquals("a2", tree.getItemAt(2)!!.id)
        // findPathById gives only the ancestors' ids, while getItemByPath below wants the full
        // path ending in the item's own id.
        assertEquals(listOf("a"), tree.findPathById("a1"))
        assertEquals("a1", tree.getItemByPath(listOf("a", "a1"))!!.id)
        // Removing a at index 0 also drops its children a1 and a2, leaving only b.
        tree.removeAt(0)
        assertEquals(listOf("b"), tree.getAllItems().map { it.id })
    }
}
