package uk.co.valroro.listeners

/** A screen that rebuilds itself when the app asks its screens to refresh. */
interface UiRefreshListener {
    fun onRefresh()
}
