/*
 * Stand-in for the backend's posts endpoints (PostsServiceRetrofit) that the wall feed calls: feeds with paging,
 * one post, likes, reports, notification blocks (mute), share links and poll votes, over BackendServer.data.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object FeedRoutes {
    private const val POST = "/api/v[12]/posts/(\\d+)"

    fun register(server: BackendServer) = with(server) {
        route("GET", "/api/v2/recent_posts") { page(it, "/api/v2/recent_posts") { true } }
        // A wall: the posts on it, and a group's wall (named by the group's key) the group's posts.
        route("GET", "/api/v2/walls/([^/]+)/([^/]+)") { r ->
            page(r, r.path) { it.str("wall") == r.groups[0] || (it.get("group") as? JsonObject)?.str("key") == r.groups[0] }
        }
        route("GET", "/api/v2/users/([^/]+)/recent_posts") { r ->
            page(r, r.path) { it.getAsJsonObject("author").str("id") == r.groups[0] }
        }
        route("GET", "/api/v2/hashtags/([^/]+)/posts") { r ->
            page(r, r.path) { p -> p.arr("hashtags").any { it.asJsonObject.str("text").equals(r.groups[0], true) } }
        }
        route("GET", POST) { r -> post(r.groups[0])?.let { ok(obj("post", it)) } ?: notFound() }
        route("DELETE", POST) { r -> post(r.groups[0])?.let { posts().remove(it); ok(JsonObject()) } ?: notFound() }
        route("POST", "$POST/like") { r -> like(r.groups[0], true) }
        route("DELETE", "$POST/like") { r -> like(r.groups[0], false) }
        route("GET", "$POST/liking_users") { r ->
            post(r.groups[0])?.let { p -> ok(obj("users", JsonArray().apply { if (p.bool("liked")) add(me()) })) } ?: notFound()
        }
        route("POST", "$POST/reports") { r ->
            val reason = r.json().get("reason")?.takeIf { it.isJsonPrimitive }?.asString?.trim()
            when {
                post(r.groups[0]) == null -> notFound()
                reason.isNullOrEmpty() -> Response(422, "{\"error\":\"reason can't be blank\"}")
                else -> {
                    val report = JsonObject().apply {
                        addProperty("id", list("feed_reports").size() + 1); addProperty("post_id", r.groups[0].toLong())
                        addProperty("reason", reason)
                    }
                    list("feed_reports").add(report)
                    ok(obj("report", report))
                }
            }
        }
        route("GET", "$POST/post_notification_block") { r ->
            post(r.groups[0])?.let { ok(JsonObject().apply { addProperty("post_notification_block", blocked(r.groups[0])) }) }
                ?: notFound()
        }
        route("POST", "$POST/post_notification_block") { r ->
            if (post(r.groups[0]) == null) notFound()
            else { if (!blocked(r.groups[0])) list("feed_notification_blocks").add(r.groups[0].toLong()); ok(JsonObject()) }
        }
        route("DELETE", "$POST/post_notification_block") { r ->
            if (!blocked(r.groups[0])) notFound()
            else { list("feed_notification_blocks").remove(JsonPrimitive(r.groups[0].toLong())); ok(JsonObject()) }
        }
        route("POST", "$POST/post_share_links") { r ->
            post(r.groups[0])?.let { p ->
                val link = JsonObject().apply {
                    addProperty("id", list("feed_share_links").size() + 1)
                    addProperty("post_id", r.groups[0].toLong())
                    addProperty("url", "http://127.0.0.1:${BackendServer.PORT}/s/${r.groups[0]}-${list("feed_share_links").size() + 1}")
                }
                list("feed_share_links").add(link)
                p.addProperty("share_links_count", p.get("share_links_count").asLong + 1)
                ok(obj("post_share_link", link))
            } ?: notFound()
        }
        route("GET", "/api/v2/account/poll_votes") { r ->
            val asked = r.query["question_ids[]"].orEmpty().map { it.toLong() }
            ok(obj("question_ids", JsonArray().apply {
                list("feed_poll_votes").map { it.asLong }.filter { it in asked }.forEach { add(it) }
            }))
        }
        route("POST", "/api/v1/polling/questions/(\\d+)/vote") { r -> vote(r.groups[0].toLong()) }
        route("GET", "/api/v2/account/likes") { r ->
            val asked = r.query["likeable_ids[]"].orEmpty()
            ok(obj("likeable_ids", JsonArray().apply {
                posts().map { it.asJsonObject }.filter { it.str("id") in asked && it.bool("liked") }.forEach { add(it.get("id")) }
            }))
        }
    }

    private fun BackendServer.page(r: Request, path: String, filter: (JsonObject) -> Boolean): Response {
        val size = data.get("feed_page_size").asInt
        val page = r.param("page")?.toInt() ?: 1
        val all = posts().map { it.asJsonObject }.filter { !it.bool("processing") && filter(it) }
        val shown = all.drop((page - 1) * size).take(size)
        return ok(JsonObject().apply {
            add("posts", JsonArray().apply { shown.forEach { add(it) } })
            add("meta", JsonObject().apply {
                if (all.size > page * size) addProperty("next", "$path?page=${page + 1}")
            })
        })
    }

    private fun BackendServer.like(id: String, liked: Boolean): Response {
        val p = post(id) ?: return notFound()
        if (p.bool("liked") != liked) {
            p.addProperty("liked", liked)
            p.addProperty("likes_count", p.get("likes_count").asLong + if (liked) 1 else -1)
        }
        return ok(obj("post", p))
    }

    private fun BackendServer.vote(questionId: Long): Response {
        val poll = posts().map { it.asJsonObject }.mapNotNull { p -> p.get("poll")?.takeIf { it.isJsonObject }?.asJsonObject }
            .firstOrNull { poll -> poll.arr("questions").any { it.asJsonObject.get("id").asLong == questionId } }
            ?: return notFound()
        if (poll.str("ends_at") < java.time.Instant.now().toString()) return Response(422, "{\"error\":\"poll closed\"}")
        val question = poll.arr("questions").map { it.asJsonObject }.first { it.get("id").asLong == questionId }
        if (!list("feed_poll_votes").contains(JsonPrimitive(questionId))) {
            list("feed_poll_votes").add(questionId)
            question.addProperty("voted", true)
            question.addProperty("votes_count", question.get("votes_count").asLong + 1)
        }
        return ok(JsonObject().apply {
            addProperty("question_id", questionId); add("votes_count", question.get("votes_count"))
        })
    }

    private fun BackendServer.posts(): JsonArray = data.getAsJsonArray("feed_posts")
    private fun BackendServer.list(key: String): JsonArray = data.getAsJsonArray(key)
    private fun BackendServer.post(id: String): JsonObject? =
        posts().map { it.asJsonObject }.firstOrNull { it.str("id") == id }
    private fun BackendServer.blocked(id: String) = list("feed_notification_blocks").contains(JsonPrimitive(id.toLong()))
    private fun me() = JsonObject().apply { addProperty("id", 1); addProperty("display_name", "Me"); addProperty("verified", false) }
    private fun obj(key: String, value: com.google.gson.JsonElement) = JsonObject().apply { add(key, value) }
    private fun notFound() = Response(404, "{\"error\":\"not found\"}")
    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.bool(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
    private fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
}
