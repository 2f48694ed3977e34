/*
 * Turns a post into the data for its author header. setPost records the group key and author id,
 * formats the publish time relative to now, and sets an AuthorData on the LiveData returned by
 * authorData. The click methods pass this view model to the listener, which can read groupKey and
 * userId from it; with a null listener, taps do nothing.
 */
package uk.co.valroro.domain.v2.components.author

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.author.AuthorWidgetListener
import app.posts.upload.PostModel
import java.time.Instant

/** A post's author header: who wrote it, when, to which group; taps go to [listener]. */
class AuthorWidgetVM(private val context: Context, private val listener: AuthorWidgetListener?) {
    private val author = MutableLiveData<AuthorData>()
    var groupKey: String? = null
        private set
    var userId: String? = null
        private set

    fun authorData(): LiveData<AuthorData> = author

    fun setPost(post: PostModel) {
        groupKey = post.info.groupKey
        userId = post.author.id
        val date = post.info.publishedAt?.let {
            // publishedAt must be an ISO-8601 instant, since Instant.parse throws otherwise. A
            // null time gives an empty date text, and a post from two hours ago reads like "2
            // hours ago".
            DateUtils.getRelativeTimeSpanString(Instant.parse(it).toEpochMilli()).toString()
        } ?: ""
        author.value = AuthorData(post.author.displayName, post.author.avatarUrl, post.author.id, post.author.isVerified,
            date, post.info.groupName, post.info.isSponsored)
    }

    fun onAuthorClicked() {
        listener?.onAuthorClicked(this)
    }

    fun onGroupClicked() {
        listener?.onGroupClicked(this)
    }
}

class AuthorData(private val name: String, private val avatarUrl: String?, private val userId: String,
                 private val verified: Boolean, private val dateText: String, private val groupName: String?,
                 private val sponsored: Boolean?) {
    fun name() = name
    fun avatarUrl() = avatarUrl
    fun userId() = userId
    fun avatarPlaceholder() = android.R.color.darker_gray
    fun isVerified() = verified
    fun dateText() = dateText
    fun groupName() = groupName
    fun isSponsored() = sponsored
}
