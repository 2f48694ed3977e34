/*
 * Stand-in for the app backend's live-stream, post creation and editing, members, friend-request, friend-account, music and
 * configuration endpoints (part of the backend stand-in, see BackendServer.kt). It also starts the PubNub
 * stand-in (stubs/pubnub), which the live streams and post uploads talk through.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import stubs.pubnub.PubNubServer

object LiveRoutes {
    const val PAGE = 5

    /**
     * Processes a new post as the backend does before its feeds list it, then announces it processed (its id) on
     * the post's upload channel "<pubnub prefix>posts.<id>". A message sent before the app listens would be lost,
     * so processing ends once the app listens there (or after 30 s), unless the data's posts_processing_held holds it.
     */
    private fun process(server: BackendServer, post: JsonObject) {
        val data = server.data
        val channel = data["configuration"].asJsonObject["pubnub"].asJsonObject["prefix"].asString + "posts." + post["id"].asString
        val since = System.currentTimeMillis()
        Thread {
            while (server.data === data && (data["posts_processing_held"].asBoolean ||
                        !PubNubServer.listening(channel) && System.currentTimeMillis() - since < 30_000)) Thread.sleep(50)
            synchronized(server) { if (server.data !== data) return@Thread; post.remove("processing") }
            PubNubServer.publish(channel, JsonPrimitive(post["id"].asString))
        }.apply { isDaemon = true }.start()
    }

    fun register(server: BackendServer) {
        PubNubServer.start()
        val data = { server.data }
        fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
            pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else BackendServer.gson.toJsonTree(v)) }
        }
        fun notFound() = Response(404, "{\"error\":\"not found\"}")

        // Configuration
        server.route("GET", "/api/v2/configuration") { server.ok(data()["configuration"]) }

        // Live streams
        server.route("GET", "/api/v2/live_streams/settings") { server.ok(data()["live_stream_settings"]) }
        server.route("POST", "/api/v2/live_streams") { req ->
            val streams = data().getAsJsonArray("live_streams")
            val stream = obj("id" to (streams.size() + 1).toLong(), "application_id" to data()["live_stream_settings"]
                .asJsonObject["application_id"].asString, "group_key" to req.json()["group_key"], "state" to "created",
                "viewers" to 0)
            streams.add(stream)
            server.ok(obj("live_stream" to stream))
        }
        fun stream(id: String) = data().getAsJsonArray("live_streams").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        server.route("POST", "/api/v2/live_streams/(\\d+)/standby") { req ->
            stream(req.groups[0])?.let { it.addProperty("state", "standby"); server.ok(obj("live_stream" to it)) } ?: notFound()
        }
        server.route("PATCH", "/api/v2/live_streams/(\\d+)") { req ->
            stream(req.groups[0])?.let {
                val body = req.json()
                it.addProperty("state", if (body["live"]?.asBoolean == true) "live" else "finished")
                it.add("broadcast_id", body["broadcast_id"])
                server.ok(obj("live_stream" to it))
            } ?: notFound()
        }
        server.route("POST", "/api/v2/live_streams/(\\d+)/viewers") { req ->
            stream(req.groups[0])?.let { it.add("viewers", req.json()["count"]); server.ok(obj("success" to true)) } ?: notFound()
        }

        // Creating and editing posts, over the feed's posts (feed_posts, newest first). A new post is on its
        // group's wall (group_key) or the main one, and the feeds list it once it is processed (see process).
        fun posts() = data().getAsJsonArray("feed_posts")
        server.route("POST", "/api/v1/posts") { req ->
            val user = ShellRoutes.userOf(server, req) ?: return@route Response(401, "{\"error\":\"not signed in\"}")
            val content = req.json()["content"]?.takeIf { it.isJsonPrimitive }?.asString
            if (content.isNullOrBlank()) return@route Response(422, "{\"error\":\"A post can't be empty\"}")
            val key = req.json()["group_key"]?.takeIf { it.isJsonPrimitive }?.asString
            val group = (posts().mapNotNull { it.asJsonObject["group"] } + data().getAsJsonArray("groups"))
                .filter { it.isJsonObject }.firstOrNull { it.asJsonObject["key"].asString == key }
            val post = obj("id" to (posts().maxOfOrNull { it.asJsonObject["id"].asLong } ?: 0L) + 1, "content" to content,
                "wall" to (key ?: "main"), "group" to key?.let { obj("key" to it, "name" to group?.asJsonObject?.get("name")) },
                "published_at" to java.time.Instant.now().toString(), "likeable" to true, "commentable" to true, "shareable" to true,
                "liked" to false, "edited" to false, "likes_count" to 0, "comments_count" to 0, "share_links_count" to 0,
                "images" to JsonArray(), "gifs" to JsonArray(), "videos" to JsonArray(), "hashtags" to JsonArray(), "mentions" to JsonArray(),
                "author" to obj("id" to user["id"].asLong, "display_name" to user["username"], "verified" to false), "processing" to true)
            data().add("feed_posts", JsonArray().apply { add(post); addAll(posts()) })
            process(server, post)
            server.ok(obj("post" to post))
        }
        server.route("PATCH", "/api/v2/posts/(\\d+)") { req ->
            posts().map { it.asJsonObject }.firstOrNull { it["id"].asString == req.groups[0] }?.let {
                it.add("content", req.json()["content"]); it.addProperty("edited", true); server.ok(obj("post" to it))
            } ?: notFound()
        }

        // Members, paged by PAGE with meta.next
        fun users() = data().getAsJsonObject("members_users")
        fun user(id: String): JsonObject = users()[id].asJsonObject.deepCopy().apply { addProperty("id", id) }
        fun page(key: String, list: List<JsonElement>, req: Request, path: String): Response {
            val from = (req.param("page")?.toInt() ?: 1).let { (it - 1) * PAGE }
            val next = if (from + PAGE < list.size) "$path?page=${from / PAGE + 2}" else null
            return server.ok(obj(key to JsonArray().apply { list.drop(from).take(PAGE).forEach { add(it) } }, "meta" to obj("next" to next)))
        }
        fun ids(e: JsonElement?) = e?.asJsonArray?.map { it.asString } ?: emptyList()
        server.route("GET", "/api/v2/posts/([^/]+)/members") { req ->
            page("members", ids(data().getAsJsonObject("members_post_likers")[req.groups[0]]).map(::user), req, req.path)
        }
        server.route("GET", "/api/v2/events/([^/]+)/members") { req ->
            page("members", ids(data().getAsJsonObject("members_events")[req.groups[0]]).map(::user), req, req.path)
        }
        fun group(id: String) = data().getAsJsonObject("members_groups")[id]?.asJsonObject
        server.route("GET", "/api/v2/groups/([^/]+)/members") { req ->
            group(req.groups[0])?.let { page("members", ids(it["members"]).map(::user), req, req.path) } ?: notFound()
        }
        server.route("GET", "/api/v2/groups/([^/]+)/member_requests") { req ->
            group(req.groups[0])?.let { g ->
                page("member_requests", g.getAsJsonArray("requests").map {
                    obj("id" to it.asJsonObject["id"], "user" to user(it.asJsonObject["user_id"].asString))
                }, req, req.path)
            } ?: notFound()
        }
        fun answer(req: Request, accept: Boolean): Response {
            val g = group(req.groups[0]) ?: return notFound()
            val request = g.getAsJsonArray("requests").firstOrNull { it.asJsonObject["id"].asString == req.groups[1] } ?: return notFound()
            g.getAsJsonArray("requests").remove(request)
            if (accept) g.getAsJsonArray("members").add(request.asJsonObject["user_id"])
            return server.ok(obj("success" to true))
        }
        server.route("POST", "/api/v2/groups/([^/]+)/member_requests/([^/]+)/accept") { answer(it, true) }
        server.route("DELETE", "/api/v2/groups/([^/]+)/member_requests/([^/]+)") { answer(it, false) }

        // Friend requests: sending one asks for a friendship, deleting ends one
        server.route("POST", "/api/v2/friend_requests") { req ->
            val id = req.json()["user_id"].asString
            users()[id]?.asJsonObject?.let { it.addProperty("relationship", "REQUEST_SENT"); server.ok(obj("user" to user(id))) } ?: notFound()
        }
        server.route("DELETE", "/api/v2/friends/([^/]+)") { req ->
            users()[req.groups[0]]?.asJsonObject?.let { it.addProperty("relationship", "NO_RELATION"); server.ok(obj("user" to user(req.groups[0]))) } ?: notFound()
        }

        // Friend account
        server.route("GET", "/api/v2/custom_user_fields") { server.ok(obj("custom_user_fields" to data()["custom_user_fields"])) }
        server.route("GET", "/api/v2/users/([^/]+)/account") { req ->
            users()[req.groups[0]]?.let { server.ok(obj("user" to user(req.groups[0]))) } ?: notFound()
        }

        // Music
        fun albums() = data().getAsJsonArray("music_albums").map { it.asJsonObject }
        server.route("GET", "/api/v1/music_albums") { req ->
            server.ok(obj("music_albums" to albums().filter { it["album_type"].asString == req.param("album_type") }))
        }
        server.route("GET", "/api/v1/music_albums/(\\d+)") { req ->
            albums().firstOrNull { it["id"].asString == req.groups[0] }?.let { server.ok(obj("music_album" to it)) } ?: notFound()
        }
        server.route("GET", "/api/v1/music_albums/(\\d+)/tracks") { req ->
            server.ok(obj("tracks" to (data().getAsJsonObject("music_tracks")[req.groups[0]] ?: JsonArray())))
        }
    }
}
