/*
 * Stand-in for the backend's comments API (the paths of app.comments.retrofit.CommentsServiceRetrofit),
 * over BackendServer.data: "comments" (every comment and reply, with its post_id and parent_id),
 * "comment_likes" (ids of the comments the signed-in account likes), "comment_reports" and "comment_media" (each
 * uploaded attachment: its content type and bytes in base64, which a comment names in its media_ids, answered at
 * /api/v1/media/<id>). A comment is sent with its pictures in "images": an uploaded photo at that address, a GIF at its
 * preview address. What is posted is by the user whose credentials came with the request (ShellRoutes.userOf);
 * posting and deleting keep the feed's post's comments_count (feed_posts) in step.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLConnection
import java.time.Instant
import java.util.Base64
import javax.imageio.ImageIO

object CommentsRoutes {
    private const val PAGE = 5

    fun register(server: BackendServer) {
        server.route("GET", "/api/v2/([^/]+)/([^/]+)/comments") { page(server, it, it.groups[1], null, "comments") }
        server.route("GET", "/api/v1/comments/([^/]+)/replies") { page(server, it, null, it.groups[0], "replies") }
        server.route("POST", "/api/v1/([^/]+)/([^/]+)/comments") { create(server, it, it.groups[1], it.param("parent_id")) }
        server.route("POST", "/api/v1/([^/]+)/([^/]+)/comments/([^/]+)/replies") { create(server, it, it.groups[1], it.groups[2]) }
        server.route("POST", "/api/v1/media") { req ->
            val media = server.data.getAsJsonArray("comment_media")
            if (req.bytes.isEmpty()) return@route Response(422, "{\"error\":\"The file is empty\"}")
            val id = "m${media.size() + 1}"
            media.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("content_type", req.headers["content-type"])
                addProperty("data", Base64.getEncoder().encodeToString(req.bytes))
            })
            server.ok(JsonObject().apply { addProperty("id", id) })
        }
        server.route("GET", "/api/v1/media/([^/]+)") { req ->
            val kept = upload(server, req.groups[0]) ?: return@route Response(404, "{\"error\":\"not found\"}")
            val bytes = Base64.getDecoder().decode(kept["data"].asString)
            Response(200, headers = mapOf("Content-Type" to (URLConnection.guessContentTypeFromStream(bytes.inputStream()) ?: kept["content_type"].asString)), bytes = bytes)
        }
        server.route("GET", "/api/v1/comments/([^/]+)") { req ->
            find(server, req.groups[0])?.let { server.ok(JsonObject().apply { add("comment", view(server, it)) }) } ?: gone()
        }
        server.route("PATCH", "/api/v1/comments/([^/]+)") { req ->
            val comment = find(server, req.groups[0]) ?: return@route gone()
            val body = req.json().get("body")?.asString ?: ""
            if (body.isBlank()) return@route Response(422, "{\"error\":\"A comment can't be empty\"}")
            comment.addProperty("body", body)
            comment.addProperty("edited", true)
            server.ok(JsonObject().apply { add("comment", view(server, comment)) })
        }
        server.route("DELETE", "/api/v1/comments/([^/]+)") { req ->
            val comment = find(server, req.groups[0]) ?: return@route gone()
            val id = comment.get("id").asLong
            val before = all(server).size()
            all(server).removeAll { it.asJsonObject == comment || it.asJsonObject.get("parent_id")?.takeIf { p -> !p.isJsonNull }?.asLong == id }
            count(server, comment.get("post_id").asString, all(server).size() - before)
            server.ok(JsonObject())
        }
        server.route("POST", "/api/v1/comments/([^/]+)/like") { req -> like(server, req, true) }
        server.route("DELETE", "/api/v1/comments/([^/]+)/like") { req -> like(server, req, false) }
        // A comment's likers: the signed-in account, when it likes the comment.
        server.route("GET", "/api/v2/comments/([^/]+)/members") { req ->
            find(server, req.groups[0]) ?: return@route gone()
            val me = ShellRoutes.userOf(server, req)?.takeIf { likes(server).any { it.asString == req.groups[0] } }
            server.ok(JsonObject().apply {
                add("members", JsonArray().apply { me?.let { add(JsonObject().apply { add("id", it["id"]); add("username", it["username"]) }) } })
                add("meta", JsonObject())
            })
        }
        server.route("GET", "/api/v2/account/comment_likes") { req ->
            ShellRoutes.userOf(server, req) ?: return@route refused()
            val asked = req.query["likeable_ids[]"].orEmpty().toSet()
            val likes = JsonArray()
            likes(server).map { it.asString }.filter { it in asked }.forEach {
                likes.add(JsonObject().apply { addProperty("likeable_id", it.toLong()); addProperty("likeable_type", "Comment") })
            }
            server.ok(JsonObject().apply { add("likes", likes) })
        }
        server.route("POST", "/api/v1/comments/([^/]+)/reports") { req ->
            find(server, req.groups[0]) ?: return@route gone()
            val reports = server.data.getAsJsonArray("comment_reports")
            val report = JsonObject().apply {
                addProperty("id", (reports.size() + 1).toString())
                addProperty("comment_id", req.groups[0])
                addProperty("reason", req.json().get("reason")?.asString ?: "")
            }
            reports.add(report)
            server.ok(JsonObject().apply { addProperty("id", report.get("id").asString) })
        }
    }

    private fun gone() = Response(404, "{\"error\":\"Comment not found\"}")

    private fun refused() = Response(401, "{\"error\":\"not signed in\"}")

    private fun all(server: BackendServer): JsonArray = server.data.getAsJsonArray("comments")

    private fun likes(server: BackendServer): JsonArray = server.data.getAsJsonArray("comment_likes")

    private fun find(server: BackendServer, id: String) =
        all(server).map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    private fun upload(server: BackendServer, id: String) =
        server.data.getAsJsonArray("comment_media").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /** A comment's media as pictures, in the feed's image shape: an uploaded photo at its address, a GIF at its preview; a video is no picture. */
    private fun images(server: BackendServer, comment: JsonObject) = JsonArray().apply {
        comment.getAsJsonArray("media_ids")?.map { it.asString }.orEmpty().mapNotNull { id ->
            upload(server, id)?.let { ImageIO.read(Base64.getDecoder().decode(it["data"].asString).inputStream()) }
                ?.let { Triple("http://127.0.0.1:${BackendServer.PORT}/api/v1/media/$id", it.width, it.height) }
                ?: MediaRoutes.gifPreview(server, id)?.let { Triple(it, 200, 200) }
        }.forEachIndexed { i, (url, width, height) ->
            add(JsonObject().apply {
                addProperty("id", i + 1)
                add("versions", JsonObject().apply { add("$width", JsonObject().apply {
                    addProperty("base_url", url); addProperty("width", width); addProperty("height", height)
                }) })
            })
        }
    }

    private fun parentOf(comment: JsonObject) = comment.get("parent_id")?.takeIf { !it.isJsonNull }?.asString

    /** The comment as the API sends it: with its reply count, whether the account likes it and its pictures. */
    private fun view(server: BackendServer, comment: JsonObject): JsonObject = comment.deepCopy().apply {
        val id = comment.get("id").asString
        addProperty("replies_count", all(server).count { parentOf(it.asJsonObject) == id })
        addProperty("liked", likes(server).any { it.asString == id })
        add("images", images(server, comment))
    }

    /** Newest first, [PAGE] a page; next_page links the older ones. */
    private fun page(server: BackendServer, req: Request, postId: String?, parentId: String?, key: String): Response {
        if (parentId != null && find(server, parentId) == null) return gone()
        val number = req.param("page")?.toIntOrNull() ?: 1
        val matching = all(server).map { it.asJsonObject }
            .filter { if (parentId != null) parentOf(it) == parentId else parentOf(it) == null && it.get("post_id").asString == postId }
            .sortedByDescending { it.get("created_at").asString }
        val items = JsonArray()
        matching.drop((number - 1) * PAGE).take(PAGE).forEach { items.add(view(server, it)) }
        return server.ok(JsonObject().apply {
            add(key, items)
            add("next_page", if (matching.size > number * PAGE) JsonPrimitive("${req.path}?page=${number + 1}") else null)
        })
    }

    private fun create(server: BackendServer, req: Request, postId: String, parentId: String?): Response {
        val body = req.json()
        val text = body.get("body")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val sticker = body.get("sticker_id")?.takeIf { !it.isJsonNull }?.asString
        if (text.isBlank() && sticker == null && (body.getAsJsonArray("media_ids")?.size() ?: 0) == 0) {
            return Response(422, "{\"error\":\"A comment can't be empty\"}")
        }
        if (parentId != null && find(server, parentId) == null) return gone()
        val user = ShellRoutes.userOf(server, req) ?: return refused()
        val comment = JsonObject().apply {
            addProperty("id", (all(server).maxOfOrNull { it.asJsonObject.get("id").asLong } ?: 0) + 1)
            addProperty("post_id", postId.toLong())
            parentId?.let { addProperty("parent_id", it.toLong()) }
            addProperty("body", text)
            add("author", JsonObject().apply { addProperty("id", user["id"].asLong); add("name", user["username"]) })
            addProperty("created_at", Instant.now().toString())
            addProperty("edited", false)
            addProperty("likes_count", 0)
            sticker?.let { addProperty("sticker_url", MediaRoutes.stickerUrl(server, it)) }
            add("mentions", body.get("mentions") ?: JsonArray())
            add("media_ids", body.get("media_ids") ?: JsonArray())
        }
        all(server).add(comment)
        count(server, postId, 1)
        return server.ok(JsonObject().apply { add("comment", view(server, comment)) })
    }

    /** Adds [by] to the comments_count of the feed's post [postId], if the feed holds it. */
    private fun count(server: BackendServer, postId: String, by: Int) =
        server.data.getAsJsonArray("feed_posts").map { it.asJsonObject }.firstOrNull { it["id"].asString == postId }
            ?.let { it.addProperty("comments_count", it["comments_count"].asInt + by) }

    /** Counts a like once per account, and takes it back on unlike; a request whose credentials match no user is refused. */
    private fun like(server: BackendServer, req: Request, liked: Boolean): Response {
        ShellRoutes.userOf(server, req) ?: return refused()
        val id = req.groups[0]
        val comment = find(server, id) ?: return gone()
        val had = likes(server).any { it.asString == id }
        if (liked != had) {
            if (liked) likes(server).add(id) else likes(server).removeAll { it.asString == id }
            comment.addProperty("likes_count", comment.get("likes_count").asInt + if (liked) 1 else -1)
        }
        return server.ok(JsonObject())
    }
}
