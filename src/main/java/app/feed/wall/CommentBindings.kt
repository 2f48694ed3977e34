package app.feed.wall

import android.content.Context
import android.graphics.Typeface
import app.comments.data.CommentV2
import app.links.CommentLinkData
import app.links.CommentLinkPipe
import uk.co.valroro.domain.v2.components.paragraph.Highlight
import uk.co.valroro.domain.v2.components.paragraph.ParagraphWidgetVM

/** Shows a comment's text in its paragraph, its hashtags highlighted (the date line marks an edit, so the paragraph does not). */
fun ParagraphWidgetVM.bindParagraph(context: Context, body: CommentV2.Body, typeface: Typeface, textColorRes: Int) = (body.getText() ?: "").let { text ->
    setData(context, text, false, Regex("#\\w+").findAll(text).map { Highlight.HashTag(it.value, context.getColor(textColorRes)) }.toList(), typeface, true)
}

/** Shows the first of a comment's links as its link card. */
fun CommentLinkPipe.bindLinks(links: List<CommentV2.Link>) = links.firstOrNull()?.let {
    postData(CommentLinkData(it.title, it.description, it.image, it.url))
}
