package app.media

/** How an image is drawn into its view. */
enum class ImageStyle {
    PLAIN
}
