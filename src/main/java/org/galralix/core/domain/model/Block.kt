package org.galralix.core.domain.model

data class Block(
    val id: String,
    val type: BlockType,
    val displayName: String,
    val studentViewUrl: String,
    /**
     * The address of the block's video; null for blocks that are not videos.
     */
    val videoUrl: String?,
    /**
     * The ids of the block's children, in course order.
     */
    val descendants: List<String>,
    /**
     * From 0 (not started) to 1 (complete).
     */
    val completion: Double,
) {
    fun isCompleted() = completion == 1.0

    companion object {
        /**
         * Set once from the config when the app starts.
         */
        @Volatile
        var isLocalOfflineEnabled: Boolean = false
    }
}

enum class BlockType {
    COURSE,
    CHAPTER,
    SEQUENTIAL,
    VERTICAL,
    HTML,
    VIDEO,
    PROBLEM,
    OTHER,
}
