/*
 * Builds minimal implementations of the app's recycler, endless-scroll, messaging and
 * scoped-subscription interfaces and checks how they behave under Robolectric. A Row is its own
 * view model, and RowView sets its text to the id when it is observed. The Rows adapter wraps each
 * RowView in a holder, and laidOut measures and lays out a detached RecyclerView so that rows
 * actually get bound. The tests then check the bound text and the position lookup, when endless
 * scrolling triggers a load, how MessagePipe turns errors into messages, and that clearing a
 * SolviMex scope stops delivery.
 */
package contracts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.messages.MessagePipe
import app.recycler.BasicEndlessVMWrapList
import app.recycler.BasicEndlessVMWrapViewHolder
import app.recycler.DiffUtilComparator
import app.recycler.ViewModelWrap
import app.recycler.Wrap
import app.solvimex.EndlessScrollListener
import app.solvimex.SolviMex
import app.solvimex.SubscriberScope
import app.solvimex.subscribeField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.solvimex.ViewModelSubscription
import app.viewmodel.Identifiable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class PlumbingTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * viewModel returns this, so the wrapper and its view model are the same object.
     */
    private class Row(override val id: String) : Identifiable, ViewModelWrap {
        override val viewModel: Identifiable get() = this
    }

    /**
     * observe stores the view model and shows its id; that text is what TestApp.screen reads back.
     */
    private class RowView(context: android.content.Context) : TextView(context), ViewModelSubscription<Identifiable> {
        override var vm: Identifiable? = null
        override fun observe(owner: LifecycleOwner, vm: Identifiable) { this.vm = vm; text = vm.id }
        override fun unsubscribe() { vm = null }
    }

    private class RowWrap(override val wrappedView: RowView) : Wrap {
        override val view: View get() = wrappedView
    }

    /**
     * Rows with the same id count as the same item, and their contents always count as equal.
     */
    private class Rows : BasicEndlessVMWrapList<RowWrap, Row>(object : DiffUtilComparator<Row> {
        override fun areItemsTheSame(oldItemPosition: Int, oldModel: Row, newItemPosition: Int, newModel: Row) = oldModel.id == newModel.id
        override fun areContentsTheSame(oldItemPosition: Int, oldModel: Row, newItemPosition: Int, newModel: Row) = true
    }) {
        // With minHeight 100, three rows take 300 of the 1000 px height, so all of them are bound
        // and visible.
        override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int) =
            BasicEndlessVMWrapViewHolder(RowWrap(RowView(parent.context).apply { minHeight = 100 }))
    }

    private fun laidOut(rows: Int): Pair<RecyclerView, Rows> {
        val adapter = Rows()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setData((1..rows).map { Row("row $it") }, false)
        // The list is never attached to a window, so measure and layout are called by hand;
        // without them no child views are created.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 1000)
        return list to adapter
    }

    @Test
    fun recyclerRowsAreBoundToTheirViewModels() {
        val (list, adapter) = laidOut(3)
        assertEquals("row 1\nrow 2\nrow 3", TestApp.screen(list))
        // A new Row with the same id is found at index 2, so the lookup does not depend on object
        // identity.
        assertEquals(2, adapter.getItemPosition(Row("row 3")))
    }

    @Test
    fun endlessScrollAsksForMoreAtTheEnd() {
        val (list, _) = laidOut(3)
        var loads = 0
        val listener = object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() { loads++ }
        }
        // All three rows fit on screen, so this scroll asks for more once; with loading set to
        // true the second scroll asks for nothing, leaving 1.
        listener.onScrolled(list, 0, 10)
        listener.loading = true
        listener.onScrolled(list, 0, 10)
        assertEquals(1, loads)
    }

    @Test
    fun messagePipeTurnsFailuresIntoMessages() {
        val pipe = object : MessagePipe { override val message = MutableLiveData<MessagePipe.Message>() }
        // TestApp.idle(0) runs pending main-thread work before the value is read. An
        // IllegalStateException becomes an ErrorMessage with its text, while a ConnectException
        // becomes NoMessage.
        pipe.onError(IllegalStateException("broken"))
        TestApp.idle(0)
        val shown = pipe.message.value
        assertTrue(shown is MessagePipe.Message.ErrorMessage)
        assertEquals("broken", (shown as MessagePipe.Message.ErrorMessage).basicError.errorMessage)
        pipe.onError(ConnectException("offline"))
        TestApp.idle(0)
        assertEquals(MessagePipe.Message.NoMessage, pipe.message.value)
    }

    @Test
    fun scopedSubscriptionsDeliverOnMainThreadUntilCleared() {
        val pipe = object : MessagePipe { override val message = MutableLiveData<MessagePipe.Message>() }
        // The host provides only the disposables map; getViewLifecycleOwner throws, so subscribing
        // in the VIEW scope must not call it.
        val host = object : SolviMex {
            override val disposables = mutableMapOf<SubscriberScope, CompositeDisposable>()
            override fun getViewLifecycleOwner(): LifecycleOwner = throw UnsupportedOperationException()
        }
        val names = PublishSubject.create<String>()
        val got = mutableListOf<String>()
        // "first" arrives only after the main looper runs. Clearing the VIEW scope disposes the
        // subscription, so "second" is never delivered.
        host.subscribeField(SubscriberScope.VIEW, names, { name: String -> got.add(name) }, pipe)
        names.onNext("first")
        TestApp.idle(0)
        host.clearSubscriberScope(SubscriberScope.VIEW)
        names.onNext("second")
        TestApp.idle(0)
        assertEquals(listOf("first"), got)
    }
}
