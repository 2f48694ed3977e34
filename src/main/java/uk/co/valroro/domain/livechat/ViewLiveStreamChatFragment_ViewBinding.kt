/*
 * The constructor does all the work: it looks up four views by id in source and assigns them to
 * the target fragment's fields. unbind() clears nothing, so those fields keep their views.
 */
package uk.co.valroro.domain.livechat

import android.view.View
import butterknife.Unbinder
import uk.co.valroro.ayearwithmycam.R

/** ButterKnife's binding for ViewLiveStreamChatFragment's @BindView fields. */
class ViewLiveStreamChatFragment_ViewBinding(target: ViewLiveStreamChatFragment, source: View) : Unbinder {
    init {
        target.mWriteCommentOverlay = source.findViewById(R.id.viewlivestreamchat_write_comment_overlay)
        target.chatView = source.findViewById(R.id.viewlivestreamchat_chat_list_view)
        target.mCommentLayout = source.findViewById(R.id.viewlivestreamchat_write_comment_layout)
        target.mWriteComment = source.findViewById(R.id.write_comment)
    }

    override fun unbind() {}
}
