// Stand-in (not app code) for the AI assist server the app's EdxAIApi and AIAssistChatClient call.
// POST /api/ai/{summarize, explain-simple, explain-differently, practical-examples, common-mistakes,
// explain-deeper, generate-quiz} reads the unit's html or transcript from the request (decrypting
// the body first when a secret is set, AES-GCM as ApiCryptoService does) and answers {"result"}.
// /ws/chat is a minimal websocket: "ready" on open, then for each question the answer in "chunk"
// messages and a "final" one. Errors are answered as plain-text messages.
package org.galralix.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread

object AiAssistStub {

    private const val WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    private const val WORDS_PER_CHUNK = 3
    private const val CHUNK_PAUSE_MILLIS = 40L

    @JvmStatic
    fun main(args: Array<String>) {
        val port = StandInConfig.portFrom(args, "AI_ASSIST_BASE_URL")
        start(port, StandInConfig.string("AI_ASSIST_CRYPTO_SECRET"))
        println("AI assist stand-in on http://127.0.0.1:$port/")
        // The server's threads are daemons (so tests can start it in-process); this keeps it up.
        Thread.currentThread().join()
    }

    /**
     * Serves on [port]; with a non-blank [secret], request bodies are taken as encrypted. Closing it
     * drops the open connections too, as a server going down does.
     */
    fun start(port: Int, secret: String = ""): Closeable {
        val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        val open = ConcurrentHashMap.newKeySet<Socket>()
        thread(isDaemon = true, name = "ai-stand-in") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull()?.also(open::add) ?: break
                thread(isDaemon = true) { try { socket.use { serve(it, secret) } } finally { open.remove(socket) } }
            }
        }
        return Closeable { server.close(); open.forEach(Socket::close) }
    }

    private fun serve(socket: Socket, secret: String) {
        val input = socket.getInputStream()
        val output = socket.getOutputStream()
        val (method, target) = readLine(input).split(" ").let { it[0] to it[1] }
        val headers = generateSequence { readLine(input).takeIf { it.isNotEmpty() } }
            .associate { line -> line.substringBefore(':').trim().lowercase() to line.substringAfter(':').trim() }
        val path = target.substringBefore('?').replace(Regex("/+"), "/")
        // The body is read only as far as Content-Length says, so a chunked request without that
        // header arrives as an empty body, where an HTTP/1.1 server would decode the chunks; such
        // a POST to /api/ai/ is then answered with a 400.
        val body = readBytes(input, headers["content-length"]?.toInt() ?: 0)

        when {
            // The upgrade is granted on any method and any websocket version, where the standard
            // handshake asks for GET and version 13; a missing Sec-WebSocket-Key throws and drops
            // the connection with no reply, rather than answering 400.
            path == "/ws/chat" && headers["upgrade"].equals("websocket", ignoreCase = true) ->
                chat(input, output, headers.getValue("sec-websocket-key"))
            method == "POST" && path.startsWith("/api/ai/") ->
                runCatching { action(path.removePrefix("/api/ai/"), decrypt(body, secret)) }
                    .fold({ respond(output, 200, "application/json", it) }, { fail ->
                        respond(output, (fail as? StandInError)?.status ?: 400, "text/plain", fail.message.orEmpty())
                    })
            else -> respond(output, 404, "text/plain", "Nothing at $method $path")
        }
    }

    private class StandInError(val status: Int, message: String) : Exception(message)

    private fun decrypt(body: ByteArray, secret: String): String {
        if (secret.isBlank()) return body.toString(Charsets.UTF_8)
        return try {
            val raw = Base64.getDecoder().decode(body)
            val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()), "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, raw, 0, 12))
            cipher.doFinal(raw, 12, raw.size - 12).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            throw StandInError(400, "The request body could not be decrypted with the server's secret.")
        }
    }

    private fun action(name: String, json: String): String {
        val request = JsonParser.parseString(json).asJsonObject
        val transcript = request.text("transcripts")
        val unit = UnitTextAssistant(transcript ?: request.text("html").orEmpty())
        if (unit.isEmpty) throw StandInError(422, "The request carries no unit text to work from.")
        val result = when (name) {
            "summarize" -> unit.summarize()
            "explain-simple" -> unit.explainSimple()
            "explain-differently" -> unit.explainDifferently()
            "practical-examples" -> unit.practicalExamples()
            "common-mistakes" -> unit.commonMistakes()
            "explain-deeper" -> unit.explainDeeper()
            "generate-quiz" -> unit.quiz(if (transcript != null) "transcript" else "html")?.toString()
                ?: throw StandInError(422, "The unit text is too short to build a quiz from.")
            else -> throw StandInError(404, "Unknown AI action: $name")
        }
        return JsonObject().apply { addProperty("result", result) }.toString()
    }

    private fun JsonObject.text(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    private fun respond(output: OutputStream, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        val head = "HTTP/1.1 $status ${if (status == 200) "OK" else "Error"}\r\n" +
            "Content-Type: $type; charset=utf-8\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n"
        output.write(head.toByteArray())
        output.write(bytes)
        output.flush()
    }

    // ---------------- websocket (RFC 6455, the parts a chat needs) ----------------

    private fun chat(input: InputStream, output: OutputStream, key: String) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + WEBSOCKET_GUID).toByteArray())
        )
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
        )
        send(output, message("ready", null))
        val text = ByteArrayOutputStream()
        while (true) {
            val first = input.read().takeIf { it >= 0 } ?: return
            val opcode = first and 0x0F
            // Frames are taken whether masked or not, and reserved opcodes are skipped, where the
            // websocket standard has a server close the connection on an unmasked client frame or
            // a reserved opcode.
            val payload = readFrame(input)
            when (opcode) {
                0x0, 0x1 -> {
                    text.write(payload)
                    if (first and 0x80 != 0) {
                        answer(output, text.toString(Charsets.UTF_8.name()))
                        text.reset()
                    }
                }
                0x8 -> {
                    frame(output, 0x8, payload)
                    return
                }
                0x9 -> frame(output, 0xA, payload)
            }
        }
    }

    private fun answer(output: OutputStream, json: String) {
        val request = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
        val question = request?.text("question")
        val unit = UnitTextAssistant(request?.text("transcripts") ?: request?.text("html").orEmpty())
        if (question == null || unit.isEmpty) {
            send(output, message("error", "Send a question together with the unit's html or transcripts."))
            return
        }
        unit.answer(question).split(" ").chunked(WORDS_PER_CHUNK).forEachIndexed { index, words ->
            if (index > 0) Thread.sleep(CHUNK_PAUSE_MILLIS)
            send(output, message("chunk", (if (index > 0) " " else "") + words.joinToString(" ")))
        }
        send(output, message("final", null))
    }

    private fun message(type: String, content: String?): String = JsonObject().apply {
        addProperty("type", type)
        if (content != null) addProperty(if (type == "error") "message" else "content", content)
    }.toString()

    private fun readFrame(input: InputStream): ByteArray {
        val second = read(input)
        var length = (second and 0x7F).toLong()
        if (length == 126L) length = readBytes(input, 2).fold(0L) { acc, b -> acc shl 8 or (b.toLong() and 0xFF) }
        if (length == 127L) length = readBytes(input, 8).fold(0L) { acc, b -> acc shl 8 or (b.toLong() and 0xFF) }
        val mask = if (second and 0x80 != 0) readBytes(input, 4) else null
        val payload = readBytes(input, length.toInt())
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return payload
    }

    private fun send(output: OutputStream, text: String) = frame(output, 0x1, text.toByteArray())

    private fun frame(output: OutputStream, opcode: Int, payload: ByteArray) = synchronized(output) {
        output.write(0x80 or opcode)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> output.write(byteArrayOf(126.toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
            else -> {
                output.write(127)
                for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xFF)
            }
        }
        output.write(payload)
        output.flush()
    }

    // ---------------- bytes ----------------

    private fun read(input: InputStream): Int = input.read().also { if (it < 0) throw EOFException() }

    private fun readBytes(input: InputStream, count: Int): ByteArray {
        val bytes = ByteArray(count)
        var done = 0
        while (done < count) {
            val n = input.read(bytes, done, count - done)
            if (n < 0) throw EOFException()
            done += n
        }
        return bytes
    }

    private fun readLine(input: InputStream): String {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = read(input)
            if (b == '\n'.code) return line.toString(Charsets.ISO_8859_1.name()).trimEnd('\r')
            line.write(b)
        }
    }
}
