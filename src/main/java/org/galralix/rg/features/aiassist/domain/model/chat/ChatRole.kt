/*
 * Gives the sender of each ChatMessage through its role field.
 */
package org.galralix.rg.features.aiassist.domain.model.chat

enum class ChatRole {
    USER, ASSISTANT, SYSTEM
}
