package app.ui.wall

import app.feed.wall.WallWidgetVM as PostWidgetVM
import app.feed.wall.WallWidget as PostWidgetView
import app.recycler.ViewModelViewHolder

/**
 * Pairs a PostWidgetVM with a PostWidgetView through the shared view-model holder.
 */
class WallWidgetViewHolder(widget: PostWidgetView) : ViewModelViewHolder<PostWidgetVM, PostWidgetView>(widget)
