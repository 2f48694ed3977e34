package app.image.list

import app.ui.media.widget.MediaWidgetVM

/**
 * showDots is true only when urls holds more than one item and the list does not hide its dots.
 */
data class ImageHorizontalListUiData(
  val showDots: Boolean,
  val urls: List<MediaWidgetVM>
)
