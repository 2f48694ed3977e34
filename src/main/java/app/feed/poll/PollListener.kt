/*
 * Receives a chosen poll option, as a Long, with its poll's view model.
 */
package app.feed.poll

import uk.co.valroro.domain.v2.components.poll.PollWidgetVM

interface PollListener {
    fun onPollOptionSelected(pollWidgetVM: PollWidgetVM, option: Long)
}
