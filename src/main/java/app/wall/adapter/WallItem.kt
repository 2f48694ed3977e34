/*
 * A sealed set of wall list entries. Each wraps one view model and copies its id at construction,
 * and the adapter uses that id for diffing and visibility events. The adapter's when over these
 * subclasses has no else branch, so a new subclass won't compile until it gets a view type.
 */
package app.wall.adapter

import app.feed.wall.WallWidgetVM
import app.ui.groups.horizontal.HorizontalGroupListWidgetVM
import app.ui.placeholder.EmptyVm
import app.viewmodel.Identifiable
import app.media.invite.InviteWallWidgetVM
import app.recycler.ViewModelWrap
import app.components.wall.loading.LoadingWidget
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

sealed class WallItem(override val id: String) : ViewModelWrap, Identifiable {

    class GroupList(val horizontalGroupListWidgetVM: HorizontalGroupListWidgetVM) : WallItem(horizontalGroupListWidgetVM.id) {
        override val viewModel: Identifiable
            get() = horizontalGroupListWidgetVM

        /**
         * Only the view model changes; the item and its id stay as they were, and the diff does
         * not compare group contents.
         */
        fun loadGroups(loadedGroups: List<GroupListEntry>) {
            horizontalGroupListWidgetVM.updateGroups(loadedGroups)
        }
    }

    /**
     * The id is the view model's (fixed by default), so diffing treats any two Invite items as the
     * same item.
     */
    class Invite(val inviteWallWidgetVM: InviteWallWidgetVM) : WallItem(inviteWallWidgetVM.id) {
        override val viewModel: Identifiable
            get() = inviteWallWidgetVM
    }

    class Card(val wallWidget: WallWidgetVM) : WallItem(wallWidget.id) {
        /**
         * Narrowed to WallWidgetVM so the diff can call isFlagged and getPost without a cast.
         */
        override val viewModel: WallWidgetVM
            get() = wallWidget
    }

    class LoadingPlaceHolder(val loadingWidget: LoadingWidget) : WallItem(loadingWidget.id) {
        override val viewModel: Identifiable
            get() = loadingWidget
    }

    class Empty(val emptyVM: EmptyVm = EmptyVm()) : WallItem(emptyVM.id) {
        override val viewModel: Identifiable
            get() = emptyVM
    }
}
