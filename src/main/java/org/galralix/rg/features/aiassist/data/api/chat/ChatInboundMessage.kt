/*
 * Turns one inbound JSON object into a typed message: its type field is upper-cased and matched
 * against MessageType, and absent or empty text fields become null.
 */
package org.galralix.rg.features.aiassist.data.api.chat

import org.json.JSONObject

data class ChatInboundMessage(
    val type: MessageType,
    val content: String?,
    val message: String?
) {
    companion object {
        fun fromJson(json: JSONObject): ChatInboundMessage {
            val typeString = json.getString("type")
            val type = try {
                MessageType.valueOf(typeString.uppercase())
            } catch (e: IllegalArgumentException) {
                // Keeps the raw type string in the error; a missing type key already fails
                // earlier, in getString.
                throw IllegalArgumentException("Unknown message type: $typeString")
            }
            return ChatInboundMessage(
                type = type,
                content = json.optString("content").takeIf { it.isNotEmpty() },
                message = json.optString("message").takeIf { it.isNotEmpty() }
            )
        }
    }
}
