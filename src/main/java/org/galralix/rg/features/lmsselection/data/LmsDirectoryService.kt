package org.galralix.rg.features.lmsselection.data

/**
 * Failures arrive as LmsDirectoryError subtypes, so callers can branch on NotFound, Offline or
 * DecodingFailed.
 */
interface LmsDirectoryService {
    /**
     * Searches the LMS directory for instances matching [query].
     * - Throws [LmsDirectoryError] on failure.
     */
    @Throws(LmsDirectoryError::class)
    suspend fun search(query: String): List<LmsSearchResult>

    /**
     * Fetches the full details of the LMS matching the given [id].
     * - Throws [LmsDirectoryError] on failure.
     */
    @Throws(LmsDirectoryError::class)
    suspend fun fetchDetails(id: String): LmsDetail
}
