package app.ui.wall

import app.posts.widgets.PostWidgetVM
import app.posts.widgets.PostWidgetView
import app.recycler.ViewModelViewHolder

/**
 * Pairs a PostWidgetVM with a PostWidgetView through the shared view-model holder.
 */
class WallWidgetViewHolder(widget: PostWidgetView) : ViewModelViewHolder<PostWidgetVM, PostWidgetView>(widget)
