/*
 * Maps the comments API's response DTOs to CommentV2 pages. The comment-list and reply-list paths
 * share one per-DTO conversion and differ only in the reply flag they pass. Attached images go
 * through a PostMapper built from the same typeface and image selector.
 */
package repository.comments.converters

import android.graphics.Typeface
import app.comments.data.CommentV2
import app.post.mapper.PostMapper
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import java.time.Instant

/** One page of comments or replies, and the link to the next (older) page. */
class CommentsPage(val comments: MutableList<CommentV2>, val nextPage: String?)

/** Turns the comments API's DTOs into CommentV2. */
class CommentsV2Converter(private val typeface: Typeface, private val selectImage: (ImageVersions2, Float) -> ImageVersion2?) {
    private val mapper = PostMapper(typeface, selectImage)

    fun convert(response: CommentsResponseDto) = CommentsPage(response.comments.map { convert(it, false) }.toMutableList(), response.nextPage)

    fun convert(response: CommentRepliesResponseDto) = CommentsPage(response.replies.map { convert(it, true) }.toMutableList(), response.nextPage)

    /**
     * Numeric ids become strings. A missing author gets id "0", an empty name and not verified.
     * Missing mentions and images become empty lists. An empty createdAt gives time 0; otherwise
     * createdAt is parsed as an ISO-8601 instant, and a malformed value throws.
     */
    fun convert(dto: CommentDto, reply: Boolean) = CommentV2(
        id = dto.id.toString(),
        parentId = dto.parentId?.toString(),
        body = CommentV2.Body(dto.body, dto.mentions ?: emptyList()),
        author = CommentV2.Author(dto.author?.id?.toString() ?: "0", dto.author?.name ?: "", dto.author?.avatar, dto.author?.verified ?: false),
        stats = CommentV2.Stats(if (dto.createdAt.isEmpty()) 0L else Instant.parse(dto.createdAt).toEpochMilli(),
            dto.edited, dto.likesCount, dto.liked, dto.repliesCount),
        sticker = dto.stickerUrl?.let { CommentV2.Sticker(it) },
        reply = reply,
        media = dto.images.orEmpty().map { mapper.toImageItem(it, false) }
    )

    /**
     * Gives the numeric ids of the DTOs in their order, with duplicates kept.
     */
    fun likeableIds(comments: List<CommentDto>): List<Long> = comments.map { it.id }
}
