package uk.co.valroro.ui.common

/** What the action bar shows at its left: a back arrow, a close cross, or nothing. */
enum class LeftIconMode { NONE, BACK, CLOSE }
