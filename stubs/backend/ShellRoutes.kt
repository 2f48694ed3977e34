/*
 * Stand-in for the app backend's shell endpoints (startup configuration and account, analytics
 * collector, link redirects), over BackendServer.data (seed: seed/shell.json).
 */
package stubs.backend

import com.google.gson.JsonObject

object ShellRoutes {
    fun register(server: BackendServer) {
        // The startup data: the remote configuration and the account of the user whose credentials
        // (X-Secret-Id / X-Secret) came with the request.
        server.route("GET", "/api/v2/startup") { request ->
            val user = userOf(server, request)
            if (user == null) Response(401, "{\"error\":\"not signed in\"}")
            else server.ok(JsonObject().apply {
                add("configuration", server.data.getAsJsonObject("shell_configuration"))
                add("account", JsonObject().apply {
                    addProperty("id", user.get("id").asString)
                    addProperty("username", user.get("username").asString)
                    addProperty("artist", user.get("artist").asBoolean)
                })
            })
        }
        // The analytics collector: stores each batch posted.
        server.route("POST", "/api/v2/analytics/events") { request ->
            server.data.getAsJsonArray("shell_analytics_batches").add(request.json())
            Response(201)
        }
        // A short link: answers 302 with the stored target, and stores who asked.
        for (method in listOf("GET", "HEAD")) server.route(method, "/r/([^/]+)") { request ->
            val target = server.data.getAsJsonObject("shell_redirects").get(request.groups[0])?.asString
            server.data.getAsJsonArray("shell_redirects_resolved").add(JsonObject().apply {
                addProperty("link", request.groups[0])
                addProperty("user", userOf(server, request)?.get("id")?.asString)
            })
            if (target == null) Response(404, "{\"error\":\"not found\"}") else Response(302, headers = mapOf("Location" to target))
        }
    }

    /** The user of the stored data whose credentials the request carries. */
    fun userOf(server: BackendServer, request: Request): JsonObject? =
        server.data.getAsJsonArray("shell_users").map { it.asJsonObject }.firstOrNull {
            it.get("secret_id").asString == request.headers["x-secret-id"] && it.get("secret").asString == request.headers["x-secret"]
        }
}
