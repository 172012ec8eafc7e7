/*
 * Serialises an outgoing question, with its block context, into a JSON string.
 */
package org.galralix.rg.features.aiassist.data.api.chat

import org.json.JSONObject

data class ChatOutboundMessage(
    val blockId: String,
    val html: String?,
    val youtubeUrl: String?,
    val transcripts: String?,
    val question: String,
    val lang: String?
) {
    fun toJson(): String {
        val json = JSONObject()
        json.put("blockId", blockId)
        // JSONObject.put with a null value removes the key, so null fields are left out rather
        // than written.
        json.put("html", html)
        json.put("youtubeUrl", youtubeUrl)
        json.put("transcripts", transcripts)
        json.put("question", question)
        json.put("lang", lang)
        return json.toString()
    }
}
