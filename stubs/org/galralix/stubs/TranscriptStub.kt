// Stand-in (not app code) for the YouTube transcript server the app's YouTubeTranscriptApi calls:
// GET /download-srt/{videoId}?language=xx answers the video's captions as SRT, built from the cues
// in stubs/data/transcripts.json (cue timings from each cue's length); 404 for an unknown video
// or language.
package org.galralix.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object TranscriptStub {

    private const val DATA_FILE = "stubs/data/transcripts.json"
    private const val MILLIS_PER_WORD = 400L
    private const val MIN_CUE_MILLIS = 1500L

    @JvmStatic
    fun main(args: Array<String>) {
        val port = StandInConfig.portFrom(args, "AI_ASSIST_TRANSCRIPT_BASE_URL")
        start(port)
        println("Transcript stand-in on http://127.0.0.1:$port/")
    }

    fun start(port: Int): Closeable {
        val videos = JsonParser.parseString(File(DATA_FILE).readText()).asJsonObject
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/download-srt/") { exchange ->
            exchange.use { handle(it, videos) }
        }
        server.start()
        return Closeable { server.stop(0) }
    }

    private fun handle(exchange: HttpExchange, videos: JsonObject) {
        val videoId = exchange.requestURI.path.removePrefix("/download-srt/")
        val language = query(exchange.requestURI.rawQuery)["language"] ?: "en"
        val cues = videos.getAsJsonObject(videoId)?.getAsJsonArray(language)
        if (exchange.requestMethod != "GET" || cues == null) {
            respond(exchange, 404, "No $language captions for video $videoId")
            return
        }
        respond(exchange, 200, toSrt(cues.map { it.asString }))
    }

    private fun toSrt(cues: List<String>): String {
        var start = 0L
        return cues.mapIndexed { index, cue ->
            val words = cue.split(Regex("\\s+")).size
            // Cue times are made up at 400 ms a word with 1.5 s at least, so a 2-word cue spans
            // 1.5 s and a 5-word cue 2 s; real captions keep times set against the video instead.
            val end = start + maxOf(MIN_CUE_MILLIS, words * MILLIS_PER_WORD)
            val block = "${index + 1}\n${timestamp(start)} --> ${timestamp(end)}\n$cue\n"
            start = end
            block
        }.joinToString("\n")
    }

    private fun timestamp(millis: Long): String =
        "%02d:%02d:%02d,%03d".format(millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60, millis % 1000)

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
