/*
 * Callbacks from DotMenuViewModel for open requests and item picks.
 */
package app.dotmenu

interface DotMenuListener {
    fun onMenuOpenRequested(viewModel: DotMenuViewModel)

    fun onMenuItemSelected(viewModel: DotMenuViewModel, item: DotMenuItem, blocked: Boolean?, anchor: IntArray)
}
