package feed

import stubs.backend.BackendServer

/** What the feed tests share: a post as the backend stand-in holds it. */
object Feed {
    fun post(id: Long) = BackendServer.data.getAsJsonArray("feed_posts").map { it.asJsonObject }.first { it.get("id").asLong == id }
}
