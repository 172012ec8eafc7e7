/*
 * A chat entry whose id and date default to a random UUID and the creation time.
 */
package org.galralix.rg.features.aiassist.domain.model.chat

import java.util.Date
import java.util.UUID

data class ChatMessage(
    val id: UUID = UUID.randomUUID(),
    val role: ChatRole,
    var text: String,
    var isStreaming: Boolean = false,
    val date: Date = Date()
)
