package app.media.core.domain.kernel.ext

/** A screen that colours the bottom bar itself. */
interface WithCustomBottomBarColor {
    fun bottomBarColorBackground(): Int
}
