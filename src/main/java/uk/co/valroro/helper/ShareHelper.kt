package uk.co.valroro.helper

import android.app.Activity
import android.content.Intent
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink

/** Opens the system share sheet for a post: its text and link, with the author as the subject. */
class ShareHelper {

    fun share(author: String, content: String, activity: Activity, data: ShareLink) {
        val text = listOf(content, data.url).filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, author)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
