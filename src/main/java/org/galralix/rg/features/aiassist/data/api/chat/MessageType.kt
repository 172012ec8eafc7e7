/*
 * Wire message types, matched by name against the upper-cased inbound type.
 */
package org.galralix.rg.features.aiassist.data.api.chat

enum class MessageType {
    READY,
    CHUNK,
    FINAL,
    ERROR,
    INFO
}
