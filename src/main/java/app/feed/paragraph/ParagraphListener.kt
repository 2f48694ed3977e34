package app.feed.paragraph

import uk.co.valroro.domain.v2.components.paragraph.ParagraphController

/** A feed card's paragraph callbacks, and the card's media page changes. */
interface ParagraphListener : ParagraphController {
    fun onPageChanged(itemId: Long)
}
