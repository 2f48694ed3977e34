/*
 * Shows a group's members and membership requests in an endless list built on
 * BaseEndlessListAdapter. MemberItemTypeResolver turns each entry into a view type, and the holder
 * classes are registered in the base constructor. onViewHolderCreated passes the
 * friendsAndMembersEnabled flag to member holders only.
 */
package uk.co.valroro.domain.members.adapter

import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListAdapter
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder
import uk.co.valroro.domain.kernel.adapter.ShimmerViewHolder

/**
 * Members and requests share one item layout but use different holders. The three holders appear
 * in the same order as the 0, 1 and 2 values the resolver returns.
 */
class GroupInfoMembersAdapter2(val friendsAndMembersEnabled: Boolean, val onClick: (MemberListEntry, Int) -> Unit) : BaseEndlessListAdapter<MemberListEntry>(
        null,
        null,
        R.layout.shimmer_item_member to ShimmerViewHolder::class,
        listOf(
                R.layout.group_item_member_divider to MemberDividerViewHolder::class,
                R.layout.group_info_member_item_extended to MemberViewHolder::class,
                R.layout.group_info_member_item_extended to MemberRequestViewHolder::class
        ),
        GroupInfoMembersAdapter2.MemberItemTypeResolver,
        onClick
) {

    override fun onViewHolderCreated(newViewHolder: BaseEndlessListViewHolder<MemberListEntry>): BaseEndlessListViewHolder<MemberListEntry> {
        // Request, divider and shimmer holders never receive the flag.
        if(newViewHolder is MemberViewHolder) {
            newViewHolder.setFriendsAndMembersEnabled(friendsAndMembersEnabled)
        }
        // The flag is set before the base handling runs.
        super.onViewHolderCreated(newViewHolder)
        return newViewHolder
    }

    // View types: 0 for headers, 1 for members, 2 for membership requests
    object MemberItemTypeResolver : Function2<Int, MemberListEntry, Int> {
        /**
         * position is ignored. The when has no else, so a new MemberListEntry subtype stops this
         * from compiling until it gets a view type.
         */
        override fun invoke(position: Int, element: MemberListEntry): Int =
                when (element) {
                    is MemberListEntry.MembersHeader, is MemberListEntry.RequestHeader -> 0
                    is MemberListEntry.Member -> 1
                    is MemberListEntry.MemberRequest -> 2
                }
    }

    companion object
}
