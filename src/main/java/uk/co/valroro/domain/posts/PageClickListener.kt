package uk.co.valroro.domain.posts

/** A tap on a page of a media pager: the widget names it onClick, the adapter onMediaClick. */
interface PageClickListener {
    fun onClick(position: Int)

    fun onMediaClick(position: Int) = onClick(position)
}
