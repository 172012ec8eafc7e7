/*
 * Wraps the directory API for search and detail lookups. It refuses to call the API while offline
 * and turns failures into LmsDirectoryError values for callers.
 */
package org.galralix.rg.features.lmsselection.data

import kotlinx.coroutines.CancellationException
import org.galralix.core.system.connection.NetworkConnection
import retrofit2.HttpException

class LmsRegistryService(
    private val api: LmsRegistryApi,
    private val networkConnection: NetworkConnection
) : LmsDirectoryService {

    /**
     * Throws Offline before any request. Any other failure, including HTTP errors, becomes
     * DecodingFailed; a cancelled search stays cancelled.
     */
    override suspend fun search(query: String): List<LmsSearchResult> {
        ensureOnline()
        return try {
            api.search(query).items.map(LmsSummaryDTO::toDomain)
        } catch (error: LmsDirectoryError) {
            throw error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            throw LmsDirectoryError.DecodingFailed(error)
        }
    }

    override suspend fun fetchDetails(id: String): LmsDetail {
        ensureOnline()
        return try {
            api.fetchDetails(id).toDomain()
        } catch (error: LmsDirectoryError) {
            throw error
        } catch (error: HttpException) {
            // Only a 404 counts as a missing entry. Any other HTTP status, such as 500, is
            // reported as DecodingFailed, the same as a parse error.
            if (error.code() == 404) throw LmsDirectoryError.NotFound
            throw LmsDirectoryError.DecodingFailed(error)
        } catch (error: Exception) {
            throw LmsDirectoryError.DecodingFailed(error)
        }
    }

    /**
     * This check runs before each request, so an offline device fails at once without a network
     * call.
     */
    private fun ensureOnline() {
        if (!networkConnection.isOnline()) throw LmsDirectoryError.Offline
    }
}
