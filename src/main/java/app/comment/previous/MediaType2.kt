package app.comment.previous

/**
 * Distinguishes GIF, image and video media.
 */
enum class MediaType2 {
    GIF, IMAGES, VIDEO
}
