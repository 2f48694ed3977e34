package app.media.core.domain

import app.media.core.data.core.repository.comments.model.Comment

/** A comment was deleted on the server. */
class CommentRemovedEvent(val commentId: String)

/** A comment row's like button: the screen's view model sends it ([like] true) or takes it back. */
class CommentLikeRequest(val comment: Comment, val like: Boolean)

/** The server's answer to a like or unlike: the comment's count and state now. */
class CommentLikedEvent(val id: String, val likesCount: Int, val liked: Boolean)

/** A comment reported with a reason, as the comment menu asks; answered by [CommentReportedEvent]. */
class CommentReportRequest(val commentId: String, val reason: String)

class CommentReportedEvent(val commentId: String)

/** The post header's like button; answered by [PostLikedEvent] with the post as the server has it. */
class PostLikeRequest(val post: uk.co.valroro.disciple.core.repository.posts.model.entity.Post, val like: Boolean)

class PostLikedEvent(val post: uk.co.valroro.disciple.core.repository.posts.model.entity.Post)
