/*
 * Closed set of chat connection and reply events, so a when over them can be exhaustive;
 * Disconnected and Completed may carry null.
 */
package org.galralix.rg.features.aiassist.data.api.chat

sealed class ChatEvent {
    object Connected : ChatEvent()
    data class Disconnected(val reason: String?) : ChatEvent()
    data class Chunk(val text: String) : ChatEvent()
    data class Completed(val text: String?) : ChatEvent()
    data class Info(val message: String) : ChatEvent()
    data class Error(val message: String) : ChatEvent()
}
