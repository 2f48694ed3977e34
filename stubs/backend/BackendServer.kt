/*
 * Stand-in for the app's backend API, which can't be had here: a small HTTP server on 127.0.0.1
 * with in-memory data. Each endpoint the app's jobs call is a route that does the real work over
 * that data (stores what is posted, returns what is stored). The seed data is the JSON files in stubs/backend/seed,
 * one file an area, merged into one object; each area's routes are registered by a function listed in [areas].
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class Request(val method: String, val path: String, val query: Map<String, List<String>>, val body: String,
              val groups: List<String>, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray()) {
    fun json(): JsonObject = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    fun param(name: String): String? = query[name]?.firstOrNull()
}

class Response(val code: Int, val body: String = "", val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray())

object BackendServer {
    const val PORT = 8089
    val gson = Gson()
    private class Route(val method: String, val path: Regex, val handler: (Request) -> Response)
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** Each area's routes: a function that calls [route] for each endpoint. */
    private val areas: List<(BackendServer) -> Unit> = listOf(CommentsRoutes::register, MediaRoutes::register, FeedRoutes::register,
        SearchRoutes::register, LiveRoutes::register, ShellRoutes::register)

    /** The in-memory data: one JSON object, read from the seed files at start. */
    lateinit var data: JsonObject
        private set

    /** Every request received, as "METHOD /path?query", so a test can see what the app sent. */
    val received: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes.add(Route(method, Regex(path), handler))
    }

    fun ok(value: Any?): Response = Response(200, if (value is JsonElement) value.toString() else gson.toJson(value))

    @Synchronized
    fun start(): BackendServer {
        if (server != null) return this
        reset()
        areas.forEach { it(this) }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { handle(it) }
            // Each exchange on its own thread, so a client that stops reading a large answer holds up no other.
            executor = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
            start()
        }
        return this
    }

    /** Stops answering, as a backend out of reach (the network off) would; [start] serves again. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        routes.clear()
    }

    /** Puts the data back as the seed files have it. */
    @Synchronized
    fun reset() {
        data = JsonObject()
        File("stubs/backend/seed").listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { data.add(it.key, it.value) }
        }
        received.clear()
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = (uri.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
            val pair = it.split("=", limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })
        val raw = exchange.requestBody.readBytes()
        val body = raw.toString(Charsets.UTF_8)
        val response = synchronized(this) {
            received.add("${exchange.requestMethod} ${uri.path}" + (uri.rawQuery?.let { "?$it" } ?: ""))
            routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(uri.path)?.takeIf { route.method == exchange.requestMethod }?.let {
                    route.handler(Request(exchange.requestMethod, uri.path, query, body, it.groupValues.drop(1),
                        exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.first() }, raw))
                }
            } ?: Response(404, "{\"error\":\"not found\"}")
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", "application/json")
        response.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
