/*
 * Stand-in for the backend's search, hashtag and group endpoints: served over
 * BackendServer.data, seeded from seed/search.json.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object SearchRoutes {
    private const val PAGE_SIZE = 10

    fun register(server: BackendServer) {
        val data = { server.data }
        fun groups(member: Boolean) = JsonObject().apply {
            add("groups", JsonArray().apply {
                data().getAsJsonArray("groups").filter { it.asJsonObject.get("member").asBoolean == member }.forEach { add(it) }
            })
            add("meta", JsonObject())
        }
        server.route("GET", "/api/v2/account/groups") { server.ok(groups(true)) }
        server.route("GET", "/api/v2/groups/available") { server.ok(groups(false)) }
        server.route("GET", "/api/v2/groups/([^/]+)") { req ->
            data().getAsJsonArray("groups").firstOrNull { it.asJsonObject.get("key").asString == req.groups[0] }
                ?.let { server.ok(JsonObject().apply { add("group", it) }) } ?: Response(404)
        }
        server.route("GET", "/api/v2/groups/([^/]+)/membership_requests") { req ->
            server.ok(JsonObject().apply {
                addProperty("group_key", req.groups[0])
                add("user_ids", data().getAsJsonObject("group_membership_requests").get(req.groups[0]) ?: JsonArray())
            })
        }

        fun followed() = data().getAsJsonArray("followed_hashtags")
        fun hashtag(tag: String) = data().getAsJsonArray("hashtags").firstOrNull { it.asJsonObject.get("text").asString == tag }
            ?: JsonObject().apply { addProperty("text", tag); addProperty("count", 0) }
        server.route("POST", "/api/v2/hashtags/([^/]+)/follow") { req ->
            val tag = JsonPrimitive(req.groups[0])
            if (!followed().contains(tag)) followed().add(tag)
            server.ok(JsonObject().apply { add("tag", tag) })
        }
        server.route("DELETE", "/api/v2/hashtags/([^/]+)/follow") { req ->
            followed().remove(JsonPrimitive(req.groups[0]))
            server.ok(JsonObject().apply { addProperty("tag", req.groups[0]) })
        }
        server.route("GET", "/api/v2/account/followed_hashtags") {
            server.ok(JsonObject().apply { add("hashtags", JsonArray().apply { followed().forEach { add(hashtag(it.asString)) } }) })
        }

        fun matches(value: JsonObject, field: String, req: Request) =
            value.get(field).asString.contains(req.param("q") ?: "", ignoreCase = true)
        server.route("GET", "/api/v2/search/hashtags") { req ->
            server.ok(JsonObject().apply {
                add("hashtags", JsonArray().apply {
                    data().getAsJsonArray("hashtags").filter { matches(it.asJsonObject, "text", req) }.forEach { add(it) }
                })
            })
        }
        // Members and articles come a page at a time; meta.next names the next page while there is one.
        fun page(key: String, found: List<JsonElement>, req: Request): Response {
            val page = req.param("page")?.toIntOrNull() ?: 1
            return server.ok(JsonObject().apply {
                add(key, JsonArray().apply { found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { add(it) } })
                add("meta", JsonObject().apply { if (found.size > page * PAGE_SIZE) addProperty("next", (page + 1).toString()) })
            })
        }
        server.route("GET", "/api/v2/search/members") { req ->
            page("members", data().getAsJsonArray("search_members").filter { matches(it.asJsonObject, "username", req) }, req)
        }
        server.route("GET", "/api/v2/search/articles") { req ->
            page("articles", data().getAsJsonArray("articles").filter { matches(it.asJsonObject, "name", req) }, req)
        }

        // What the user did about other members: blocked them, ignored their messages.
        fun record(key: String, userId: String): Response {
            data().getAsJsonArray(key).add(userId)
            return Response(204)
        }
        server.route("POST", "/api/v2/users/([^/]+)/block") { req -> record("blocked_users", req.groups[0]) }
        server.route("POST", "/api/v2/users/([^/]+)/ignore_messages") { req -> record("ignored_users", req.groups[0]) }
    }
}
