package uk.co.valroro.domain.v2.components.paragraph

/** What a paragraph's taps call: "show more", a mention and a hashtag. */
interface ParagraphController {
    fun onExpandClicked()
    fun showMore() = onExpandClicked()
    fun onHashTagClicked(hashTag: String)
    fun onMentionClicked(id: Long) {}
}
