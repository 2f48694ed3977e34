/*
 * Common shape of a comment attachment: a tracking type plus two thumbnail binders.
 */
package app.attach

import android.view.ViewGroup
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH

interface Attachment {
    val type: POST_TRACKER_WALL_POST_TYPE_ATTACH

    fun bindAddCommentThumb(mediaThumb: ViewGroup)

    fun bindThumb(mediaThumb: ViewGroup)
}
