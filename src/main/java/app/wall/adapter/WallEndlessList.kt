/*
 * Drives the wall list. It maps each WallItem subclass to a view type and builds the matching
 * holder. It diffs items by id, and for cards also by flag state and post. A shared subject
 * broadcasts the ids of visible positions. Card and invite holders subscribe to it when attached,
 * and callers report the visible range through safeNotifyVisible, which skips repeats.
 */
package app.wall.adapter

import android.view.ViewGroup
import app.feed.wall.WallWidget
import app.ui.groups.horizontal.HorizontalGroupListWidget
import app.ui.placeholder.PlaceholderView
import io.reactivex.subjects.PublishSubject
import app.trackers.InviteTracker
import app.media.invite.InviteWallWidget
import app.ui.comment.list.WidgetViewHolder
import app.recycler.DiffUtilComparator
import app.recycler.BasicEndlessVMWrapList
import app.recycler.Wrap
import app.recycler.BasicEndlessVMWrapViewHolder
import app.components.wall.loading.LoadingPlaceholderView

class WallEndlessList(val inviteTracker: InviteTracker) : BasicEndlessVMWrapList<Wrap, WallItem>(object : DiffUtilComparator<WallItem> {
    /**
     * A card's flagged state is part of its identity, so a card that gets flagged or unflagged
     * under the same id counts as a different item, not a changed one; non-card items count as
     * unflagged.
     */
    override fun areItemsTheSame(oldItemPosition: Int, old: WallItem, newItemPosition: Int, new: WallItem): Boolean {
        return old.viewModel.id == new.viewModel.id &&
                (old is WallItem.Card && old.viewModel.isFlagged()) ==
                (new is WallItem.Card && new.viewModel.isFlagged())
    }

    /**
     * For non-card items both posts come out null, so only ids decide.
     */
    override fun areContentsTheSame(oldItemPosition: Int, old: WallItem, newItemPosition: Int, new: WallItem): Boolean {
        // A card whose post changed under the same id is bound again.
        return old.viewModel.id == new.viewModel.id &&
                (old as? WallItem.Card)?.viewModel?.getPost() == (new as? WallItem.Card)?.viewModel?.getPost()
    }
}
) {

    // Distinct view type codes; any other code reaching onCreateViewHolderImpl falls to its last
    // branch and gets a plain WallWidget holder.
    private val CARD_ITEM = 1
    private val LOADING_ITEM = 2
    private val GROUP_LIST = 3
    private val EMPTY = 4
    private val INVITE_MEMBER = 5


    // Hot subject of item ids: a holder only sees ids emitted after it subscribes.
    val visibleEvent: PublishSubject<String> = PublishSubject.create()
    // Starts at a range no scroll reports, so the first real call always emits.
    var prevVisible: Pair<Int, Int> = (-1 to -1)

    // Only card and invite holders subscribe; group lists, loading and empty rows never receive
    // visibility ids.
    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WallWidgetViewHolder) {
            holder.attachVisibleEvent(visibleEvent)
        }

        if (holder is InviteWallViewHolder) {
            holder.attachVisibleEvent(visibleEvent)
        }
    }

    // Clamps the range to valid positions, then skips any beyond items. Example: first -2, last 3,
    // two items gives positions 0 and 1 and emits both ids. A reversed range emits nothing.
    private fun notifyVisible(first: Int, last: Int) {
        (first.coerceAtLeast(0)..last.coerceAtMost(itemCount - 1))
                .filter { it in first..last }
                .mapNotNull { getItemAtPositionSafe(it)?.id }
                .forEach { id -> visibleEvent.onNext(id) }
    }

    // The same range reported twice emits nothing the second time, even if the items at those
    // positions changed in between.
    fun safeNotifyVisible(first: Int, last: Int) {
        if (prevVisible.first != first || prevVisible.second != last) {
            notifyVisible(first, last)
            prevVisible = (first to last)
        }
    }

    // Returns null for any position outside items, rather than throwing as items[position] would.
    fun getItemAtPositionSafe(position: Int): WallItem? {
        return if (position >= 0 && position < items.size) items[position] else null
    }

    override fun getItemViewType(position: Int): Int {
        // Each view type must stay paired with the holder onCreateViewHolderImpl builds for it.
        return when (items[position]) {
            is WallItem.GroupList -> GROUP_LIST
            is WallItem.Card -> CARD_ITEM
            is WallItem.LoadingPlaceHolder -> LOADING_ITEM
            is WallItem.Empty -> EMPTY
            is WallItem.Invite -> INVITE_MEMBER
        }
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        val context = parent.context
        return when (viewType) {
            GROUP_LIST -> BasicEndlessVMWrapViewHolder(WidgetViewHolder(HorizontalGroupListWidget(context)))
            CARD_ITEM -> WallWidgetViewHolder(WallWidget(context))
            LOADING_ITEM -> BasicEndlessVMWrapViewHolder(WidgetViewHolder(LoadingPlaceholderView(context)))
            EMPTY -> BasicEndlessVMWrapViewHolder(WidgetViewHolder(PlaceholderView(context)))
            INVITE_MEMBER -> InviteWallViewHolder(InviteWallWidget(context), inviteTracker)
            else -> BasicEndlessVMWrapViewHolder(WidgetViewHolder(WallWidget(context)))
        }
    }

    // Group lists save their scroll state when leaving the window; other views need nothing extra
    // here.
    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (val view = holder.wrap.view) {
            is HorizontalGroupListWidget -> view.saveRecyclerState()
        }
    }
}
