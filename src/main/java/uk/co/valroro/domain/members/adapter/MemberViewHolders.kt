/*
 * Three row types for the members list. Each bind() sets the text and button states, and the
 * buttons report taps by calling click with their own view id. BaseEndlessListAdapter turns that
 * id into its onClick callback together with the entry.
 */
package uk.co.valroro.domain.members.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder

/** The "Members" or "Requests" heading. */
class MemberDividerViewHolder(itemView: View) : BaseEndlessListViewHolder<MemberListEntry>(itemView) {
    override fun bind(item: MemberListEntry) {
        // Any entry other than a RequestHeader gets the members heading.
        itemView.findViewById<TextView>(R.id.member_divider_title).setText(
                if (item is MemberListEntry.RequestHeader) R.string.members_requests_header else R.string.members_members_header)
    }
}

/** A member: name, and (when friends are on) a friend's button to end the friendship. */
class MemberViewHolder(itemView: View) : BaseEndlessListViewHolder<MemberListEntry>(itemView) {
    /**
     * Starts false, so the friend button stays hidden unless setFriendsAndMembersEnabled(true) is
     * called before bind.
     */
    private var friendsAndMembersEnabled = false
    private val name = itemView.findViewById<TextView>(R.id.member_name)
    private val primary = itemView.findViewById<Button>(R.id.member_action_primary)

    fun setFriendsAndMembersEnabled(enabled: Boolean) { friendsAndMembersEnabled = enabled }

    override fun bind(item: MemberListEntry) {
        // The cast means only Member entries may be bound here; any other entry throws
        // ClassCastException.
        val friend = (item as MemberListEntry.Member).friend
        name.text = friend.username
        itemView.findViewById<View>(R.id.member_action_secondary).visibility = View.GONE
        // The primary button shows only when the flag is on and the relationship is FRIEND; its
        // text and listener are set either way.
        primary.visibility = if (friendsAndMembersEnabled && friend.relationship == Relationship.FRIEND) View.VISIBLE else View.GONE
        primary.setText(R.string.members_cancel_friend)
        primary.setOnClickListener { click(R.id.member_action_primary) }
    }
}

/** A request to join: the user's name, accept and decline. */
class MemberRequestViewHolder(itemView: View) : BaseEndlessListViewHolder<MemberListEntry>(itemView) {
    override fun bind(item: MemberListEntry) {
        // As in MemberViewHolder, the cast allows only MemberRequest entries. Both buttons are
        // shown on each bind and report their own ids.
        itemView.findViewById<TextView>(R.id.member_name).text = (item as MemberListEntry.MemberRequest).groupMembershipRequest.user.username
        itemView.findViewById<Button>(R.id.member_action_primary).apply {
            visibility = View.VISIBLE; setText(R.string.members_accept); setOnClickListener { click(R.id.member_action_primary) }
        }
        itemView.findViewById<Button>(R.id.member_action_secondary).apply {
            visibility = View.VISIBLE; setText(R.string.members_decline); setOnClickListener { click(R.id.member_action_secondary) }
        }
    }
}
