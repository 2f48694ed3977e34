/*
 * Converts Giphy service DTOs into repository model objects, field by field. A search response
 * becomes a list of GifResult. Each result's image set becomes a GiphyUrlSet, and each of its
 * three renditions becomes a GiphyImage. A null image set or rendition stays null instead of
 * failing the conversion.
 */
package app.giphy.repository

import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyImage
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyUrlSet
import uk.co.valroro.disciple.core.service.giphy.dto.GifResultDto
import uk.co.valroro.disciple.core.service.giphy.dto.GiphyImageDto
import uk.co.valroro.disciple.core.service.giphy.dto.GiphySearchResultDto
import uk.co.valroro.disciple.core.service.giphy.dto.GiphyUrlSetDto

object GiphyMapper {

    /**
     * Keeps the order and count of dto.data, so an empty data list gives an empty result.
     */
    fun toGifResults(dto: GiphySearchResultDto): List<GifResult> = dto.data.map(::toGifResult)

    fun toGifResult(dto: GifResultDto): GifResult = GifResult(
        id = dto.id,
        url = dto.url,
        images = toGiphyUrlSet(dto.images)
    )

    fun toGiphyUrlSet(dto: GiphyUrlSetDto?): GiphyUrlSet? =
        if (dto == null) null
        else GiphyUrlSet(
            original = toGiphyImage(dto.original),
            fixedHeightDownsampled = toGiphyImage(dto.fixed_height_downsampled),
            fixedHeightSmallStill = toGiphyImage(dto.fixed_height_small_still)
        )

    fun toGiphyImage(dto: GiphyImageDto?): GiphyImage? =
        if (dto == null) null
        else GiphyImage(
            url = dto.url,
            width = dto.width,
            height = dto.height,
            size = dto.size,
            webp = dto.webp,
            mp4 = dto.mp4
        )

}
