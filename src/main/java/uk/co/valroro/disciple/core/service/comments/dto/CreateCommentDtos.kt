package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.JsonObject

data class CreateCommentRequestDto(val comment: JsonObject)

data class CreateCommentResponseDto(val comment: JsonObject?)
