package app.image.list

import app.ui.media.widget.MediaWidgetVM

/**
 * showDots is true only when urls holds more than one item.
 */
data class ImageHorizontalListUiData(
  val showDots: Boolean,
  val urls: List<MediaWidgetVM>
)
