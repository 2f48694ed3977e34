package app.ui.comment.list

import android.view.View
import app.viewmodel.Identifiable as WithEntityId
import app.solvimex.ViewModelSubscription as Widget
import app.recycler.Wrap

class WidgetViewHolder<VM : WithEntityId, V>(override val view: V)
    : Wrap where V: View, V: Widget<VM> {
    // Exposes the typed widget under the common entity type
    override val wrappedView: Widget<WithEntityId>
        get() = view as Widget<WithEntityId>
}
