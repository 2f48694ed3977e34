package app.comment.previous

/**
 * Distinguishes GIF media from image media.
 */
enum class MediaType2 {
    GIF, IMAGES, VIDEO
}
