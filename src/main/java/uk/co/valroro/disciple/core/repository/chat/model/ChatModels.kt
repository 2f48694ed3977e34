package uk.co.valroro.disciple.core.repository.chat.model

import com.google.gson.annotations.SerializedName
import app.viewmodel.Identifiable

/** Where the viewer's chat connection stands; a free account may read but not write. */
enum class ChatConnectionStatus { DISCONNECTED, CONNECTED, NOT_ALLOWED_FREE_USER }

/** One chat message under a live stream. */
class ChatMessage(override val id: String, @SerializedName("user_id") val userId: String,
                  val username: String?, val text: String) : Identifiable
