package repository.comments.model

import app.comments.data.CommentV2
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

/** What a comment or reply is posted (or edited) with. */
class CreateCommentRequest(val text: String, val mentions: List<Long> = emptyList(),
                           val stickerId: String? = null, val mediaIds: List<String> = emptyList())

class CreateCommentResponseV2(val comment: CommentV2)

/** A comment as re-read after a like or unlike. */
class Comment(response: CommentResponseDto) {
    val id: String = response.comment.id.toString()
    val likeCount: Int = response.comment.likesCount
    val liked: Boolean = response.comment.liked
}
