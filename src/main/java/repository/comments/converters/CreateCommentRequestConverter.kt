/*
 * Copies a CreateCommentRequest's text, mentions, sticker id and media ids into the comments API's
 * request DTO.
 */
package repository.comments.converters

import repository.comments.model.CreateCommentRequest
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto

object CreateCommentRequestConverter {
    fun convert(request: CreateCommentRequest) =
        CreateCommentRequestDto(request.text, request.mentions, request.stickerId, request.mediaIds)
}
