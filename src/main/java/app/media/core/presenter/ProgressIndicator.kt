package app.media.core.presenter

/** Where the comment bar shows a comment's upload: its progress (0-100) and the loader. */
interface ProgressIndicator {
    fun setIndicatorProgress(progress: Int)

    fun setVisibility(visible: Boolean)
}
