/*
 * Binds a poll layout to a PollWidgetVM and redraws it from the view model's poll data. observe()
 * must run first: it stores the lifecycle owner that showPoll needs, and it registers observers on
 * pollData and shakeData. updateUi matches child PollItemWidgets to option ids, adding, reusing
 * and removing them, then picks the switcher child and message state for the poll's view state.
 * Any shakeData emission runs a shake animation on the message switcher.
 */
package uk.co.valroro.domain.v2.components.poll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewAnimator
import android.widget.ViewSwitcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.solvimex.ViewModelSubscription
import app.resources.ids.ResourceIds
import uk.co.valroro.util.ViewUtils
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.value.PollDisplayState
import uk.co.valroro.theme.widget.layout.DFrameLayout
import uk.co.valroro.theme.widget.text.DTextView

class PollWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle), ViewModelSubscription<PollWidgetVM> {

    /**
     * Stays null before observe() and after unsubscribe(), so the click listeners set in init do
     * nothing then.
     */
    override var vm: PollWidgetVM? = null
    private var owner: LifecycleOwner? = null
    /**
     * Survives unsubscribe() and re-observe, so the same data arriving again, compared by equals,
     * causes no redraw.
     */
    private var prevData: PollWidgetUiData? = null

    private val pollObserver: Observer<PollWidgetUiData> = Observer { showPoll(it) }
    private val shakeObserver: Observer<Boolean> = Observer { shakeMessage() }

    /**
     * Maps each option id to its row widget, kept in insertion order.
     */
    private val itemWidgetList = LinkedHashMap<Long, PollItemWidget>()

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.widget_wall_post_poll, this, true)
        root.findViewById<ViewAnimator>(ResourceIds.results_message_switcher)
            .setOnClickListener { vm?.onMessageClicked() }
        findViewById<DFrameLayout>(ResourceIds.poll_results)
            .setOnClickListener { vm?.onResultsClicked() }
    }

    /**
     * Only vm is cleared; owner keeps the last lifecycle owner.
     */
    override fun unsubscribe() {
        vm?.pollData?.removeObserver(pollObserver)
        vm?.shakeData?.removeObserver(shakeObserver)
        vm = null
    }

    override fun observe(
        owner: LifecycleOwner,
        vm: PollWidgetVM
    ) {
        // Drops the observers on any earlier view model first, so two view models never feed this
        // widget at once.
        unsubscribe()
        this.vm = vm
        this.owner = owner
        vm.pollData.observe(owner, pollObserver)
        vm.shakeData.observe(owner, shakeObserver)

    }

    // Redraws only when the data differs from what was last shown
    private fun showPoll(data: PollWidgetUiData?) {
        // With no owner yet, the data is ignored and prevData is left unchanged, so a later
        // emission still redraws.
        val lifecycleOwner = owner ?: return
        if (data == null) return
        if (prevData != data) {
            updateUi(lifecycleOwner, data)
            prevData = data
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUi(
        lifecycleOwner: LifecycleOwner,
        data: PollWidgetUiData
    ) {
        // Ids seen in this pass; any id missing from here at the end has its row removed.
        val newUsedIds = linkedSetOf<Long>()
        data.options.forEach { (id, option) ->
            val itemWidget = itemWidgetList[id]
            // New ids get a row appended to the end of the list. A reused row is unsubscribed
            // before it observes the new option, so its old subscription ends. Rows keep their
            // place, so if the old ids are {1,2} and the new ones are {3,1}, the row for 2 goes
            // and the rows show in order 1, 3.
            if (itemWidget == null) {
                val widget = PollItemWidget(context)
                findViewById<LinearLayout>(ResourceIds.poll_questions)
                    .addView(widget)
                itemWidgetList[id] = widget
            } else {
                itemWidget.unsubscribe()
            }
            itemWidgetList[id]?.observe(lifecycleOwner, option)
            newUsedIds.add(id)
        }

        // Ids are gathered first and removed afterwards, because removing from the map while
        // iterating its keys would throw.
        val unusedIds = arrayListOf<Long>()
        itemWidgetList.keys.forEach { id ->
            if (!newUsedIds.contains(id)) {
                unusedIds.add(id)
            }
        }
        unusedIds.forEach { id ->
            findViewById<LinearLayout>(ResourceIds.poll_questions).removeView(itemWidgetList[id])
            itemWidgetList.remove(id)
        }
        // Only SHOW_POLL_HIDDEN_STATUS shows switcher child 1; every other state shows child 0 and
        // differs only in the message state.
        when (data.state) {
            PollViewState.SHOW_SELECTION -> {
                findViewById<ViewSwitcher>(ResourceIds.poll_view_switcher).displayedChild = 0
                ViewUtils.setDisplayState(findViewById<ViewAnimator>(ResourceIds.results_message_switcher), PollDisplayState.VOTE_FOR)
            }
            PollViewState.SHOW_RESULT -> {
                findViewById<ViewSwitcher>(ResourceIds.poll_view_switcher).displayedChild = 0
                ViewUtils.setDisplayState(findViewById<ViewAnimator>(ResourceIds.results_message_switcher), PollDisplayState.VOTED_RESULTS)
            }
            PollViewState.SHOW_RESULT_WITH_RETURN -> {
                findViewById<ViewSwitcher>(ResourceIds.poll_view_switcher).displayedChild = 0
                ViewUtils.setDisplayState(findViewById<ViewAnimator>(ResourceIds.results_message_switcher), PollDisplayState.CANT_SEE_RESULTS_UNTIL_VOTE)
            }
            PollViewState.SHOW_POLL_HIDDEN_STATUS -> {
                // The announcement text is set before the switch to child 1, so it is already
                // filled in when that child appears.
                findViewById<ViewAnimator>(ResourceIds.results_message_switcher)
                    .findViewById<DTextView>(ResourceIds.poll_results_announced)
                    .text = "Results announced\n${data.announcement}"
                findViewById<ViewSwitcher>(ResourceIds.poll_view_switcher).displayedChild = 1
                ViewUtils.setDisplayState(findViewById<ViewAnimator>(ResourceIds.results_message_switcher), PollDisplayState.VOTED_NO_RESULTS)
            }
            PollViewState.SHOW_POLL_CLOSED -> {
                findViewById<ViewSwitcher>(ResourceIds.poll_view_switcher).displayedChild = 0
                ViewUtils.setDisplayState(findViewById<ViewAnimator>(ResourceIds.results_message_switcher), PollDisplayState.FINISHED)
            }
        }

    }

    /**
     * The Boolean value is ignored, so a false emission also shakes.
     */
    private fun shakeMessage() {
        ViewUtils.shake(findViewById<ViewAnimator>(ResourceIds.results_message_switcher))
    }


}
