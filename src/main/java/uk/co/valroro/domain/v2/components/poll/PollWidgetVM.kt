package uk.co.valroro.domain.v2.components.poll

import androidx.lifecycle.MutableLiveData
import app.feed.poll.PollListener
import app.posts.upload.Poll
import java.time.Instant

/** A post's poll: which state it shows, its option rows, and a vote handed on to [listener]. */
class PollWidgetVM(private val listener: PollListener?) {
    val pollData = MutableLiveData<PollWidgetUiData>()
    val shakeData = MutableLiveData<Boolean>()
    private var poll: Poll? = null
    private var peeking = false

    fun setPoll(poll: Poll?) {
        this.poll = poll
        peeking = false
        publish()
    }

    fun isClosed() = poll?.endsAt?.let { it < Instant.now().toString() } ?: false

    private fun voted() = poll?.questions?.any { it.voted } ?: false

    private fun state(): PollViewState = when {
        isClosed() -> PollViewState.SHOW_POLL_CLOSED
        voted() && poll!!.resultsHiddenUntilFinished -> PollViewState.SHOW_POLL_HIDDEN_STATUS
        voted() -> PollViewState.SHOW_RESULT
        peeking -> PollViewState.SHOW_RESULT_WITH_RETURN
        else -> PollViewState.SHOW_SELECTION
    }

    private fun publish() {
        val p = poll ?: return
        val state = state()
        val total = p.questions.sumOf { it.votesCount }.coerceAtLeast(1)
        val showResults = state == PollViewState.SHOW_RESULT || state == PollViewState.SHOW_POLL_CLOSED ||
                (state == PollViewState.SHOW_RESULT_WITH_RETURN && !p.resultsHiddenUntilVoted)
        pollData.value = PollWidgetUiData(p.questions.map {
            it.id to PollItemUiData(it.id, it.content, if (showResults) (it.votesCount * 100 / total).toInt() else null, it.voted)
        }, state, p.endsAt)
    }

    /** A tap on an option: a vote while the poll takes votes, else the state message shakes. */
    fun onOptionClicked(optionId: Long) {
        if (state() == PollViewState.SHOW_SELECTION) listener?.onPollOptionSelected(this, optionId)
        else shakeData.value = true
    }

    /** The message under the options: back from peeking at results to the options. */
    fun onMessageClicked() {
        if (peeking) { peeking = false; publish() } else shakeData.value = true
    }

    fun onResultsClicked() {
        if (state() == PollViewState.SHOW_SELECTION) { peeking = true; publish() }
    }
}

enum class PollViewState { SHOW_SELECTION, SHOW_RESULT, SHOW_RESULT_WITH_RETURN, SHOW_POLL_HIDDEN_STATUS, SHOW_POLL_CLOSED }

data class PollWidgetUiData(val options: List<Pair<Long, PollItemUiData>>, val state: PollViewState, val announcement: String?)

/** One option row: its text, and its share of the votes when results show (null while they don't). */
data class PollItemUiData(val id: Long, val text: String, val percent: Int?, val voted: Boolean)
