/*
 * update() replaces the whole message list from an EndlessList and redraws every row.
 * setCurrentUser and setInteractionEnabled only change fields that are read at bind time, so their
 * effect reaches rows as those rows are next bound.
 */
package uk.co.valroro.domain.livechat

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.core.account.Account
import uk.co.valroro.disciple.core.repository.chat.model.ChatMessage

/** The chat's messages, "name: text", the current user's in bold. */
class ChatAdapter(private var interactive: Boolean) : RecyclerView.Adapter<ChatAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var messages = emptyList<ChatMessage>()
    private var currentUser: Account? = null

    fun setCurrentUser(user: Account?) { currentUser = user }
    fun setInteractionEnabled(enabled: Boolean) { interactive = enabled }

    fun update(list: EndlessList<ChatMessage>) {
        messages = list.list
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.text.text = "${message.username}: ${message.text}"
        // Bold marks messages whose userId matches the current account's id. The typeface is set
        // on every bind, so a recycled row does not keep a previous message's bold.
        holder.text.setTypeface(null, if (message.userId == currentUser?.id) Typeface.BOLD else Typeface.NORMAL)
        holder.text.isClickable = interactive
    }
}
