package app.ui.wall

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.feed.wall.WallWidgetVM
import app.feed.wall.WallWidget
import app.recycler.ViewModelListAdapter

class WallWidgetViewHolderFactory(owner: LifecycleOwner) : ViewModelListAdapter<WallWidgetVM, WallWidget, WallWidgetViewHolder>(owner) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallWidgetViewHolder {
        // viewType is ignored, so every row gets a fresh WallWidget built from the parent's
        // context.
        return WallWidgetViewHolder(WallWidget(parent.context))
    }
}
