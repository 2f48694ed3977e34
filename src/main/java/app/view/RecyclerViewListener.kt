package app.view

/** What a list screen hears from its list: each row that comes into view, and the end of the list. */
interface RecyclerViewListener {
    fun onItemViewed(position: Int)
    fun onBottomReached()
}
