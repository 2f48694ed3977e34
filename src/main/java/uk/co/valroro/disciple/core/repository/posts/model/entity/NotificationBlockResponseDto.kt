package uk.co.valroro.disciple.core.repository.posts.model.entity

import com.google.gson.annotations.SerializedName

/** Whether the account has muted a post's notifications. */
data class NotificationBlockResponseDto(@SerializedName("post_notification_block") val block: Any?)
