/*
 * Stand-in routes for the media area: the backend's sticker packs and link preview cards, and
 * Giphy's GIF API (trending and search, paged by offset and limit), which can't be had here; the
 * app reaches these at the giphy_base_url setting. Data: the sticker_packs, giphy_gifs and
 * preview_cards keys of seed/media.json. It also serves the pictures the data names (feed photos, link cards,
 * stickers, GIF previews): the file at the address's path under stubs/backend/pictures.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.net.URLConnection

object MediaRoutes {
    private const val MEDIA = "http://127.0.0.1:${BackendServer.PORT}/media/"

    fun register(server: BackendServer) {
        server.route("GET", "/api/v2/sticker_packs") {
            server.ok(JsonObject().apply {
                add("data", JsonArray().apply {
                    server.data.getAsJsonArray("sticker_packs").forEach { stored ->
                        add(stored.deepCopy().asJsonObject.apply {
                            add("thumbnail", sticker(get("thumbnail").asJsonObject))
                            add("stickers", JsonArray().apply { getAsJsonArray("stickers").forEach { add(sticker(it.asJsonObject)) } })
                        })
                    }
                })
            })
        }
        server.route("GET", "/([\\w/]+\\.(?:jpg|png|gif))") { request ->
            File("stubs/backend/pictures/${request.groups[0]}").takeIf { it.isFile }?.let {
                Response(200, headers = mapOf("Content-Type" to URLConnection.guessContentTypeFromName(it.name)), bytes = it.readBytes())
            } ?: Response(404, "{\"error\":\"not found\"}")
        }
        server.route("GET", "/api/v2/preview_cards") { request ->
            server.data.getAsJsonArray("preview_cards").map { it.asJsonObject }
                .firstOrNull { it.get("url").asString == request.param("url") }
                ?.let { server.ok(it) } ?: Response(404, "{\"error\":\"no preview card\"}")
        }
        server.route("GET", "/v1/gifs/(trending|search)") { request ->
            if (request.param("api_key").isNullOrEmpty()) {
                Response(401, "{\"message\":\"No API key found in request\"}")
            } else {
                val query = request.param("q")?.lowercase()
                val found = server.data.getAsJsonArray("giphy_gifs").map { it.asJsonObject }
                    .filter { query == null || it.get("title").asString.contains(query) }
                val offset = request.param("offset")?.toIntOrNull() ?: 0
                val limit = request.param("limit")?.toIntOrNull() ?: 25
                val page = found.drop(offset).take(limit)
                server.ok(JsonObject().apply {
                    add("data", JsonArray().apply { page.forEach { add(gif(it)) } })
                    add("pagination", JsonObject().apply {
                        addProperty("total_count", found.size)
                        addProperty("count", page.size)
                        addProperty("offset", offset)
                    })
                })
            }
        }
    }

    /** The picture address of the sticker [id], as a comment that sends it carries it. */
    fun stickerUrl(server: BackendServer, id: String) = server.data.getAsJsonArray("sticker_packs")
        .flatMap { it.asJsonObject.getAsJsonArray("stickers").map { s -> s.asJsonObject } }
        .firstOrNull { it.get("id").asString == id }?.let(::picture) ?: id

    /** The preview address of the stored GIF [id], as the GIF picker shows it; null for no stored GIF. */
    fun gifPreview(server: BackendServer, id: String) = server.data.getAsJsonArray("giphy_gifs")
        .firstOrNull { it.asJsonObject.get("id").asString == id }?.let { "${MEDIA}gifs/${id}_200.gif" }

    /** A stored sticker's one picture, served for every version. */
    private fun picture(record: JsonObject) = "${MEDIA}stickers/${record.get("image").asString}"

    /** A stored sticker with its image in the versions the app picks from (100 and 300 wide), one picture for both. */
    private fun sticker(record: JsonObject) = JsonObject().apply {
        addProperty("id", record.get("id").asString)
        add("image_versions", JsonObject().apply {
            add("versions", JsonObject().apply {
                listOf(100, 300).forEach { width ->
                    add(width.toString(), JsonObject().apply {
                        addProperty("baseUrl", picture(record))
                        addProperty("thumbnailUrl", picture(record))
                        addProperty("extension", "png")
                        addProperty("mimeType", "image/png")
                        addProperty("width", width)
                        addProperty("height", width)
                    })
                }
            })
        })
    }

    /** A stored GIF record in Giphy's answer shape, its renditions served from the stand-in's media path. */
    private fun gif(record: JsonObject) = JsonObject().apply {
        val id = record.get("id").asString
        addProperty("id", id)
        addProperty("title", record.get("title").asString)
        addProperty("url", "${MEDIA}gifs/$id")
        add("images", JsonObject().apply {
            add("original", image("${MEDIA}gifs/$id.gif", 480))
            add("fixed_height_downsampled", image("${MEDIA}gifs/${id}_200.gif", 200))
            add("fixed_height_small_still", image("${MEDIA}gifs/${id}_100_s.gif", 100))
        })
    }

    private fun image(url: String, height: Int) = JsonObject().apply {
        addProperty("url", url)
        addProperty("width", height.toString())
        addProperty("height", height.toString())
        addProperty("size", "1000")
        addProperty("webp", url.replace(".gif", ".webp"))
        addProperty("mp4", url.replace(".gif", ".mp4"))
    }
}
