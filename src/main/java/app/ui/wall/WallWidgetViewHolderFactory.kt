package app.ui.wall

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.feed.wall.WallWidgetVM as PostWidgetVM
import app.feed.wall.WallWidget as PostWidgetView
import app.recycler.ViewModelListAdapter

class WallWidgetViewHolderFactory(owner: LifecycleOwner) : ViewModelListAdapter<PostWidgetVM, PostWidgetView, WallWidgetViewHolder>(owner) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallWidgetViewHolder {
        // viewType is ignored, so every row gets a fresh PostWidgetView built from the parent's
        // context.
        return WallWidgetViewHolder(PostWidgetView(parent.context))
    }
}
