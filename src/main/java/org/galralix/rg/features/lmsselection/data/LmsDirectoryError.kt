/*
 * Defines the failures the LMS directory reports as exceptions, so callers can match the sealed
 * subclasses exhaustively.
 */
package org.galralix.rg.features.lmsselection.data

sealed class LmsDirectoryError(message: String) : Exception(message) {
    data object NotFound : LmsDirectoryError("LMS instance not found")
    data object Offline : LmsDirectoryError("Device is offline")
    data class DecodingFailed(override val cause: Throwable) :
        LmsDirectoryError("Failed to decode response: ${cause.message}")
}
