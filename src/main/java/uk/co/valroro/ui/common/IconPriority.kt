package uk.co.valroro.ui.common

/** Whether the action bar's title shows the icon image when it can, or always the text. */
enum class IconPriority { TRY_IMAGE_FIRST, TEXT_ONLY }
