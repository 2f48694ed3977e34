package app.comment.previous

import app.posts.upload.MediaItem

// The names the comment list and row use for these.
typealias CommentWidgetVM = CommentViewModel
typealias PreviousCommentsWidgetVM = PreviousCommentsVM
typealias PreviousCommentsWidget = PreviousCommentsView

/** A comment's media item is shown from its smallest thumbnail. */
val MediaItem.url: String get() = thumbnailUrlAtMinWidth
