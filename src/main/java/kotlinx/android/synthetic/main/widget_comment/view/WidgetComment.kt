/*
 * Extension properties that find the views of a comment row by id, searching under the receiver
 * view. Each read calls findViewById again with no caching, so code that binds a row walks the
 * view tree on every access; keeping the result in a local avoids that. The declared type is
 * applied as a cast to the found view, so a view of another class under that id fails when read.
 */
package kotlinx.android.synthetic.main.widget_comment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.ui.VerifiedImageHolder

/** The views of layout widget_comment, by id. */
val View.item_wall_comment: View get() = findViewById(R.id.item_wall_comment)
val View.comment_fan_avatar: VerifiedImageHolder get() = findViewById(R.id.comment_fan_avatar)
val View.comment_name_date_container: View get() = findViewById(R.id.comment_name_date_container)
val View.comment_statusitem_nametext: TextView get() = findViewById(R.id.comment_statusitem_nametext)
val View.comment_statusitem_datetext: TextView get() = findViewById(R.id.comment_statusitem_datetext)
val View.comment_statusitem_post: View get() = findViewById(R.id.comment_statusitem_post)
val View.comment_post_link: View get() = findViewById(R.id.comment_post_link)
val View.comment_content_image_container: View get() = findViewById(R.id.comment_content_image_container)
val View.comment_three_dots_menu: View get() = findViewById(R.id.comment_three_dots_menu)
val View.comment_sticker_image: View get() = findViewById(R.id.comment_sticker_image)
/**
 * Reply and view-replies are typed TextView, so callers can set their labels without a cast.
 */
val View.comment_btn_reply: TextView get() = findViewById(R.id.comment_btn_reply)
val View.comment_btn_view_replies: TextView get() = findViewById(R.id.comment_btn_view_replies)
val View.comment_progress: View get() = findViewById(R.id.comment_progress)
val View.comment_like_comment_button: View get() = findViewById(R.id.comment_like_comment_button)
/**
 * Only the icon and the count carry widget types; the like button and its progress bar are plain
 * Views.
 */
val View.comment_like_comment_button_icon: ImageView get() = findViewById(R.id.comment_like_comment_button_icon)
val View.comment_likes_count: TextView get() = findViewById(R.id.comment_likes_count)
val View.comment_like_progress_bar: View get() = findViewById(R.id.comment_like_progress_bar)
