package kernel.eventbus.events

import app.comments.data.CommentV2

/** Posted on the event bus when a comment is added or edited. */
class CommentAddedEvent(val commentId: String, val comment: CommentV2)
