/*
 * Retrofit declarations for directory search by query text and detail lookup by id.
 */
package org.galralix.rg.features.lmsselection.data

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LmsRegistryApi {

    @GET("/api/v1/directory")
    suspend fun search(@Query("q") query: String): LmsListResponse

    @GET("/api/v1/directory/{id}")
    suspend fun fetchDetails(@Path("id") id: String): LmsDetailDTO
}
