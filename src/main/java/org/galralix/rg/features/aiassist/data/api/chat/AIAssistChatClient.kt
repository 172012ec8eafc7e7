/*
 * Streams an AI-assist chat over a WebSocket and turns each server text frame into ChatEvent
 * values that callers collect from events. connect() derives a ws or wss URL from baseUrl and
 * opens the socket. send() builds an outbound JSON message from the prompt, the request's fields
 * and the device language. The OkHttp listener hands incoming frames to handleMessage, which
 * parses the typed message format and falls back to looser JSON shapes. The webSocket field is the
 * shared connection state that connect, send, disconnect and the listener callbacks read or clear.
 */
package org.galralix.rg.features.aiassist.data.api.chat

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.galralix.rg.features.aiassist.data.model.AIRequest

class AIAssistChatClient(
    private val baseUrl: String
) {

    /**
     * Null when no socket exists. It is set before the handshake finishes, so a non-null value
     * does not mean the socket is open yet.
     */
    private var webSocket: WebSocket? = null

    /**
     * The 15-second ping lets OkHttp detect a dead peer on a long streaming reply; that surfaces
     * through onFailure.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .pingInterval(15, TimeUnit.SECONDS)
        .build()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Once cleanup() cancels
     * this scope, later listener callbacks and messages emit no events. One coroutine runs at a
     * time, so messages are handled in the order they arrive (a final one after the last chunk).
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    /**
     * With unlimited capacity, send() never suspends for space, so a slow collector cannot stall
     * the message coroutine; events queue until collected.
     */
    private val eventChannel =
        Channel<ChatEvent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each event to only one collector, even when several collect at once.
     */
    val events: Flow<ChatEvent> =
        eventChannel.receiveAsFlow()

    /** ---------------- CONNECT ---------------- */

    suspend fun connect() {

        // disconnect() clears this field, and so do onFailure and onClosed for the current socket,
        // so after they fire, connect() opens a new one.
        if (webSocket != null) {
            println("+++ AIAssistChat: already connected, skipping")
            return
        }

        val socketUrl = baseUrl
            .replace("https://", "wss://")
            .replace("http://", "ws://")
            .removeSuffix("/")
            .plus("/ws/chat")

        println("+++ AIAssistChat: preparing socket URL: $socketUrl")

        val request = Request.Builder()
            .url(socketUrl)
            .build()

        webSocket = okHttpClient.newWebSocket(
            request,
            createWebSocketListener()
        )

        println("+++ AIAssistChat: socket connecting to $socketUrl")

        // Sent as soon as the socket object exists, before the handshake completes; a failed
        // handshake later arrives as Disconnected from onFailure.
        eventChannel.send(ChatEvent.Connected)
    }

    /** ---------------- SEND MESSAGE ---------------- */

    suspend fun send(prompt: String, request: AIRequest) {

        // The language code is read on every send, so a locale change applies from the next
        // prompt.
        val outboundMessage = ChatOutboundMessage(
            request.blockId,
            request.html,
            request.youtubeUrl,
            request.transcripts,
            prompt,
            getCurrentLanguage()
        )

        println("+++ AIAssistChat send prompt block=${request.blockId} chars=${prompt.length}")

        val json = outboundMessage.toJson()

        // A missing socket is reported as an Error event rather than an exception, so callers must
        // have called connect() first.
        if (webSocket == null) {
            println("+++ AIAssistChat error: WebSocket not connected")
            eventChannel.send(
                ChatEvent.Error("WebSocket not connected")
            )
            return
        }

        // OkHttp's send only enqueues the frame and returns false if the socket is closing or its
        // outgoing queue is full. True does not mean the server received it.
        val success = webSocket?.send(json) ?: false

        if (!success) {
            println("+++ AIAssistChat error: Failed to send message")
            eventChannel.send(
                ChatEvent.Error("Failed to send message")
            )
        }
    }

    /** ---------------- DISCONNECT ---------------- */

    fun disconnect() {

        println("+++ AIAssistChat disconnect")

        // 1000 is the normal-closure code. Clearing the field at once lets connect() open a new
        // socket without waiting for the close handshake.
        webSocket?.close(1000, "Client disconnect")
        webSocket = null

        // disconnect is not a suspend function, so the event is sent from the scope.
        coroutineScope.launch {
            eventChannel.send(ChatEvent.Disconnected(null))
        }
    }

    /** ---------------- SOCKET LISTENER ---------------- */

    private fun createWebSocketListener() =
        object : WebSocketListener() {

            override fun onMessage(
                webSocket: WebSocket,
                text: String
            ) {

                println("+++ AIAssistChat string len=${text.length}")
                // This runs on OkHttp's reader thread. handleMessage only launches a coroutine, so
                // parsing and emitting do not block the reader.
                handleMessage(text)
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?
            ) {

                println("+++ AIAssistChat receive error=${t.message}")
                // The identity check keeps a failure from an older socket from clearing a newer
                // one opened after disconnect().
                if (this@AIAssistChatClient.webSocket === webSocket) this@AIAssistChatClient.webSocket = null

                coroutineScope.launch {
                    eventChannel.send(
                        ChatEvent.Disconnected(t.message)
                    )
                }
            }

            override fun onClosed(
                webSocket: WebSocket,
                code: Int,
                reason: String
            ) {

                println("+++ AIAssistChat connection closed: code=$code reason=$reason")
                if (this@AIAssistChatClient.webSocket === webSocket) this@AIAssistChatClient.webSocket = null

                coroutineScope.launch {
                    eventChannel.send(
                        ChatEvent.Disconnected(
                            reason.takeIf { it.isNotEmpty() }
                        )
                    )
                }
            }
        }

    /** ---------------- MESSAGE HANDLER ---------------- */

    private fun handleMessage(text: String) {

        coroutineScope.launch {

            try {

                // An exception from parsing or from fromJson sends the same text to the fallback
                // parser, which parses it again.
                val json = JSONObject(text)

                val inbound = ChatInboundMessage.fromJson(json)

                when (inbound.type) {

                    MessageType.READY -> {
                        println("+++ AIAssistChat ready")
                        eventChannel.send(ChatEvent.Info("ready"))
                    }

                    MessageType.CHUNK -> {

                        val delta = inbound.content
                        // A chunk without content emits nothing.
                        if (delta != null) {
                            println("+++ AIAssistChat chunk chars=${delta.length}")
                            eventChannel.send(ChatEvent.Chunk(delta))
                        }
                    }

                    MessageType.FINAL -> {

                        println("+++ AIAssistChat final")

                        // Unlike CHUNK, null content is passed on here, so Completed can carry
                        // null.
                        eventChannel.send(
                            ChatEvent.Completed(inbound.content)
                        )
                    }

                    MessageType.ERROR -> {

                        // message wins over content. If message is null and content is "x", the
                        // error is "x"; if both are null, the fixed text is used.
                        val message =
                            inbound.message ?: inbound.content ?: "Unknown error."

                        println("+++ AIAssistChat server error=$message")

                        eventChannel.send(
                            ChatEvent.Error(message)
                        )
                    }

                    MessageType.INFO -> {

                        println("+++ AIAssistChat info msg=${inbound.message ?: inbound.content}")

                        eventChannel.send(
                            ChatEvent.Info(inbound.message ?: inbound.content.orEmpty())
                        )
                    }
                }

            } catch (e: Exception) {

                println("+++ AIAssistChat parse error, trying fallback: ${e.message}")

                handleFallbackMessage(text)
            }
        }
    }

    /** ---------------- FALLBACK PARSER ---------------- */

    private suspend fun handleFallbackMessage(text: String) {

        try {

            val json = JSONObject(text)

            when {

                // The checks run in order, so a frame with both "result" and "answer" completes
                // with "result". A JSON object with neither key is passed through whole as Info.
                json.has("result") -> {

                    val response = json.getString("result")

                    println("+++ AIAssistChat fallback EdxAIResponse chars=${response.length}")

                    eventChannel.send(
                        ChatEvent.Completed(response)
                    )
                }

                json.has("answer") -> {

                    val answer = json.getString("answer")

                    println("+++ AIAssistChat fallback answer chars=${answer.length}")

                    eventChannel.send(
                        ChatEvent.Completed(answer)
                    )
                }

                else -> {

                    println("+++ AIAssistChat raw message=$text")

                    eventChannel.send(
                        ChatEvent.Info(text)
                    )
                }
            }

        } catch (e: Exception) {

            // This is reached when the text is not a JSON object at all, such as plain text.
            println("+++ AIAssistChat decode error=${e.message}")

            eventChannel.send(
                ChatEvent.Error("Failed to parse chat event.")
            )
        }
    }

    /** ---------------- UTIL ---------------- */

    private fun getCurrentLanguage(): String {

        // This returns only the language part of the default locale, such as "en" for en_US, with
        // no region.
        return Locale.getDefault().language
    }

    fun cleanup() {

        disconnect()

        // disconnect() runs first so the socket is closed before the scope is cancelled. The
        // Disconnected event it launches may not be emitted once the scope is cancelled.
        coroutineScope.cancel()
    }
}
