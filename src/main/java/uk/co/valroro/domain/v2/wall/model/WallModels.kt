package uk.co.valroro.domain.v2.wall.model

/** What the post editor needs to edit a post, opened at the post's screen position. */
class EditPostData(val postId: String, val groupKey: String?, val postContent: String, val viewLocation: IntArray,
                   val attachments: List<Any?>)

/** What the video screen needs to play a post's video. */
class VideoOpenData(val postId: String, val mediaId: String, val publicationDate: String?, val videoUrl: String)
