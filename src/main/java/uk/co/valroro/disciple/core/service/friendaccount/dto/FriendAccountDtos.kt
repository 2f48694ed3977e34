/*
 * Gson shapes for custom profile field definitions and another user's account. SerializedName maps
 * the snake_case JSON keys.
 */
package uk.co.valroro.disciple.core.service.friendaccount.dto

import com.google.gson.annotations.SerializedName

data class CustomUserFieldDto(val key: String, val label: String?)

/** The app's custom profile fields. */
data class CustomUserFieldsDto(@SerializedName("custom_user_fields") val customUserFields: List<CustomUserFieldDto>)

/**
 * customFields comes from the custom_fields JSON object and is null when that key is absent.
 */
data class FriendDto(val id: String, val username: String?, val relationship: String?,
                     @SerializedName("custom_fields") val customFields: Map<String, String>?)

/** Another user's account. */
data class FriendResponseDto(val user: FriendDto)
