/*
 * Snapshot of a dot menu's UI state, posted by DotMenuViewModel.
 */
package app.dotmenu

data class DotMenuData(
    val enabled: Boolean,
    val showProgress: Boolean,
    val blocked: Boolean?,
    val openMenu: List<DotMenuItem>
)
