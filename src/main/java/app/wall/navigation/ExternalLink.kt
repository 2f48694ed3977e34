package app.wall.navigation

/** A link a post card asks to open, with the post it came from. */
data class ExternalLink(val url: String, val postSponsored: Boolean, val postId: String)
