package uk.co.valroro.ui.common

/** Which search the action bar's search indicator opens, if any. */
enum class SearchType { NONE, ARCHIVE, HASHTAG }
