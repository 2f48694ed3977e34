package app.ui.wall

import app.feed.wall.WallWidgetVM
import app.feed.wall.WallWidget
import app.recycler.ViewModelViewHolder

/**
 * Pairs a WallWidgetVM with a WallWidget through the shared view-model holder.
 */
class WallWidgetViewHolder(widget: WallWidget) : ViewModelViewHolder<WallWidgetVM, WallWidget>(widget)
