// Stand-in for the LMS registry, the outside directory service that the app searches for learning
// sites. It serves the entries of stubs/data/lms_directory.json on this machine; it is not the real
// registry.
package org.galralix.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * GET /api/v1/directory?q= lists the entries whose title, description or base URL contain q
 * (case-insensitive), in summary form; GET /api/v1/directory/{id} gives one entry in full, or 404.
 */
object LmsRegistryServer {
    const val DEFAULT_PORT = 8701
    private const val DIRECTORY_PATH = "/api/v1/directory"

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: DEFAULT_PORT
        start(port)
        println("LMS registry stand-in on http://127.0.0.1:$port/")
    }

    /**
     * Starts the server on 127.0.0.1:[port] (0 picks a free port) and returns it running.
     */
    fun start(port: Int = DEFAULT_PORT, dataFile: File = File("stubs/data/lms_directory.json")): HttpServer {
        val entries = JsonParser.parseString(dataFile.readText()).asJsonArray.map { it.asJsonObject }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext(DIRECTORY_PATH) { exchange ->
            try {
                handle(exchange, entries)
            } finally {
                exchange.close()
            }
        }
        server.start()
        return server
    }

    private fun handle(exchange: HttpExchange, entries: List<JsonObject>) {
        if (exchange.requestMethod != "GET") {
            // The 405 goes out without an Allow header, which HTTP requires on that status, and
            // HEAD is refused along with the rest, though HTTP servers that serve GET must also
            // answer HEAD.
            return respond(exchange, 405, error("method not allowed"))
        }
        val path = exchange.requestURI.path.removeSuffix("/")
        if (path == DIRECTORY_PATH) {
            val query = queryParameter(exchange.requestURI.rawQuery, "q").trim().lowercase()
            val items = JsonArray()
            entries.filter { entry ->
                listOf("title", "description", "base_url").any { field ->
                    entry.get(field)?.asString.orEmpty().lowercase().contains(query)
                }
            }.forEach { items.add(summary(it)) }
            respond(exchange, 200, JsonObject().apply { add("items", items) })
        } else {
            val id = URLDecoder.decode(path.removePrefix("$DIRECTORY_PATH/"), Charsets.UTF_8)
            val entry = entries.firstOrNull { it.get("id").asString == id }
            if (entry == null) {
                respond(exchange, 404, error("LMS $id not found"))
            } else {
                respond(exchange, 200, entry)
            }
        }
    }

    private fun summary(entry: JsonObject): JsonObject = JsonObject().apply {
        for (field in listOf("id", "title", "short_description", "base_url", "logo_url", "accent_color")) {
            entry.get(field)?.let { add(field, it) }
        }
    }

    private fun queryParameter(rawQuery: String?, name: String): String =
        rawQuery.orEmpty().split('&')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, Charsets.UTF_8) }
            .orEmpty()

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
