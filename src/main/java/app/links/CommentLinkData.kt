/*
 * Carries the title, description, image and url sent through CommentLinkPipe.
 */
package app.links

data class CommentLinkData(
    val title: String,
    val description: String,
    val image: String,
    val url: String
)
