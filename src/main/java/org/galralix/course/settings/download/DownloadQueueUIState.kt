package org.galralix.course.settings.download

import org.galralix.core.module.db.DownloadModel

sealed class DownloadQueueUIState {
    data class Models(
        val downloadingModels: List<DownloadModel>,
        /**
         * The id of the model being downloaded now.
         */
        val currentProgressId: String,
        /**
         * Bytes of it downloaded so far.
         */
        val currentProgressValue: Long,
        /**
         * Its size in bytes.
         */
        val currentProgressSize: Long,
    ) : DownloadQueueUIState()
}
