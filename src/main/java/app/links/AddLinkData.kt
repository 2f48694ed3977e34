/*
 * Carries the title, description and image sent through AddLinkPipe.
 */
package app.links

data class AddLinkData(
        val title: String,
        val description: String,
        val image: String
)
