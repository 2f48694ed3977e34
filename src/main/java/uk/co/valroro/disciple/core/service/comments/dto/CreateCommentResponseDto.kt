package uk.co.valroro.disciple.core.service.comments.dto

/** The server's answer to a new comment (type only here: the comments area fills its fields). */
class CreateCommentResponseDto
