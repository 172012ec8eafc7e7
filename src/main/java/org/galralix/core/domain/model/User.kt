/*
 * Identifies a user by numeric id and username.
 */
package org.galralix.core.domain.model

data class User(
    val id: Long,
    val username: String,
)
