package uk.co.valroro.disciple.core.service.comments.dto

/** A new comment's body (type only here: the comments area fills its fields). */
class CreateCommentRequestDto
