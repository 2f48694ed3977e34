/*
 * Stand-in for PubNub's realtime network, which can't be reached here: a small HTTP server on 127.0.0.1
 * that speaks the part of PubNub's REST protocol the PubNub SDK uses (time, publish, subscribe long-poll,
 * leave, heartbeat). It stores what is published on a channel and delivers it to the channel's subscribers.
 * The app points the SDK at it through the string resource pubnub_origin.
 */
package stubs.pubnub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object PubNubServer {
    const val PORT = 8090
    private const val HOLD_MILLIS = 10_000L

    class Message(val channel: String, val timetoken: Long, val payload: JsonElement, val publisher: String?)

    private val lock = Object()
    private val messages = mutableListOf<Message>()
    private var lastToken = System.currentTimeMillis() * 10_000
    private var server: HttpServer? = null
    /** The long polls held now, each with its subscriber's uuid and channels (a client may still have an older one held). */
    private val held = java.util.concurrent.ConcurrentHashMap<Any, Pair<String, List<String>>>()
    /** Every subscriber that has polled, and those from before the last [clear] (the apps of earlier tests, still polling). */
    private val seen = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    private val stale = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /** Whether a subscriber since the last [clear] has a long poll held on every one of [channels]. */
    fun listening(vararg channels: String): Boolean =
        held.values.any { (uuid, on) -> uuid !in stale && on.containsAll(channels.toList()) }

    @Synchronized
    fun start(): PubNubServer {
        if (server != null) return this
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } catch (e: Exception) { } finally { exchange.close() } }
            executor = Executors.newCachedThreadPool { Thread(it, "pubnub-stand-in").apply { isDaemon = true } }
            start()
        }
        return this
    }

    /** What has been published on [channel], oldest first. */
    fun published(channel: String): List<JsonElement> = synchronized(lock) { messages.filter { it.channel == channel }.map { it.payload } }

    fun clear() = synchronized(lock) { messages.clear(); stale.addAll(seen) }

    /** Stores a message as a publish from a client would, and wakes the channel's subscribers. */
    fun publish(channel: String, payload: JsonElement, publisher: String? = null): Long = synchronized(lock) {
        lastToken = maxOf(lastToken + 1, System.currentTimeMillis() * 10_000)
        messages.add(Message(channel, lastToken, payload, publisher))
        lock.notifyAll()
        lastToken
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val body: String = when {
            path.firstOrNull() == "time" -> "[${synchronized(lock) { lastToken }}]"
            path.firstOrNull() == "publish" && path.size >= 7 -> {
                val payload = JsonParser.parseString(URLDecoder.decode(path[6].replace("+", "%2B"), "UTF-8"))
                "[1,\"Sent\",\"${publish(URLDecoder.decode(path[4], "UTF-8"), payload, query["uuid"])}\"]"
            }
            path.firstOrNull() == "v2" && path.getOrNull(1) == "subscribe" ->
                subscribe(path[2], URLDecoder.decode(path[3], "UTF-8").split(","), query["tt"]?.toLongOrNull() ?: 0L, query["uuid"] ?: "")
            path.firstOrNull() == "v2" && path.getOrNull(1) == "presence" ->
                "{\"status\":200,\"message\":\"OK\",\"action\":\"${path.last()}\",\"service\":\"Presence\"}"
            else -> "{\"status\":200}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A long poll: answers at once with the current timetoken when [since] is 0, else waits for newer messages. */
    private fun subscribe(subscribeKey: String, channels: List<String>, since: Long, uuid: String): String = synchronized(lock) {
        if (since == 0L) return envelope(lastToken, emptyList(), subscribeKey)
        val until = System.currentTimeMillis() + HOLD_MILLIS
        val hold = Any()
        held[hold] = uuid to channels
        seen.add(uuid)
        var found = messages.filter { it.timetoken > since && it.channel in channels }
        try {
            while (found.isEmpty() && System.currentTimeMillis() < until) {
                lock.wait(until - System.currentTimeMillis())
                found = messages.filter { it.timetoken > since && it.channel in channels }
            }
        } finally {
            held.remove(hold)
        }
        envelope(found.lastOrNull()?.timetoken ?: maxOf(since, lastToken), found, subscribeKey)
    }

    private fun envelope(token: Long, found: List<Message>, subscribeKey: String): String {
        val list = JsonArray()
        found.forEach { m ->
            list.add(JsonObject().apply {
                addProperty("a", "1"); addProperty("f", 0); addProperty("c", m.channel); addProperty("k", subscribeKey)
                m.publisher?.let { addProperty("i", it) }
                add("d", m.payload)
                add("p", JsonObject().apply { addProperty("t", m.timetoken.toString()); addProperty("r", 1) })
            })
        }
        return JsonObject().apply {
            add("t", JsonObject().apply { addProperty("t", token.toString()); addProperty("r", 1) })
            add("m", list)
        }.toString()
    }
}
