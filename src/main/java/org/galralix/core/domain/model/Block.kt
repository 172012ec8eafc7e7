package org.galralix.core.domain.model

data class Block(
    val id: String,
) {
    companion object {
        /**
         * Set once from the config when the app starts.
         */
        @Volatile
        var isLocalOfflineEnabled: Boolean = false
    }
}
