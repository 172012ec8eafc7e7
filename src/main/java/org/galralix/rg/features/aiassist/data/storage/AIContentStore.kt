package org.galralix.rg.features.aiassist.data.storage

import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Thread-safe key-value store for AI-related content.
 * Stores HTML or text content by block ID.
 * Uses coroutine-safe mutex for thread safety.
 */
class AIContentStore {
    /**
     * Every read and write of contentMap happens under this mutex, because mutableMapOf gives a
     * map with no synchronization of its own.
     */
    private val mutex = Mutex()
    private val contentMap = mutableMapOf<String, String>()

    /**
     * Retrieves cached HTML content for the given block ID.
     *
     * @param blockId The unique identifier for the content block
     * @return The cached HTML content, or null if not found
     */
    suspend fun getContent(blockId: String): String? {
        return mutex.withLock {
            val content = contentMap[blockId]
            // Only presence and length are logged; an empty string counts as found.
            Log.d(TAG, "++++ Getting content for block: $blockId, found: ${content != null}, length: ${content?.length ?: 0}")
            content
        }
    }

    /**
     * Stores HTML content for the given block ID.
     *
     * @param blockId The unique identifier for the content block
     * @param content The HTML content to store
     * @return The result of the log call
     */
    suspend fun setContent(blockId: String, content: String): Int {
        return mutex.withLock {
            contentMap[blockId] = content
            // Any earlier content for the block is overwritten. The Int returned is Log.d's
            // result, since it is the last expression in withLock.
            Log.d(TAG, "++++ Stored content for block: $blockId, length: ${content.length}, total blocks: ${contentMap.size}")
        }
    }

    /**
     * Removes content for the given block ID.
     *
     * @param blockId The unique identifier for the content block
     * @return The previous value associated with the key, or null if there was no mapping
     */
    suspend fun clearContent(blockId: String): String? {
        return mutex.withLock {
            contentMap.remove(blockId)
        }
    }

    /**
     * Checks if content exists for the given block ID.
     *
     * @param blockId The unique identifier for the content block
     * @return true if content exists, false otherwise
     */
    suspend fun hasContent(blockId: String): Boolean {
        return mutex.withLock {
            // Checking here and then calling getContent takes the lock twice, so content may
            // change in between.
            contentMap.containsKey(blockId)
        }
    }

    /**
     * Clears all cached content.
     */
    suspend fun clearAll() {
        mutex.withLock {
            contentMap.clear()
        }
    }

    companion object {
        private const val TAG = "AIContentStore"
    }
}
