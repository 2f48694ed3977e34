package uk.co.valroro.disciple.core.repository.posts.model.entity

import com.google.gson.annotations.SerializedName

/** The server's answer to "are this post's notifications blocked". */
class NotificationBlockResponseDto(@SerializedName("post_notification_block") val blocked: Boolean)
