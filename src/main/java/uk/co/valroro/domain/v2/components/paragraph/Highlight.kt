package uk.co.valroro.domain.v2.components.paragraph

/** A clickable, coloured part of a paragraph: a mention (grapheme positions, end exclusive) or a hashtag. */
sealed class Highlight(val color: Int) {
    class Mention(val id: Long, val start: Int, val end: Int, color: Int) : Highlight(color)
    class HashTag(val tag: String, color: Int) : Highlight(color)
}
