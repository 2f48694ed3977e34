/*
 * Carries the title, description, image and url sent through LinkPipe.
 */
package app.links

data class LinkData(
        val title: String,
        val description: String,
        val image: String,
        val url: String
)
