package org.galralix.core.module.db

/**
 * A downloadable file of a course, as the download screens show it.
 */
data class DownloadModel(
    val courseId: String,
    val id: String,
    val name: String,
    val size: Long,
    val path: String,
    val url: String,
    val type: String,
    val downloadedState: DownloadedState,
    val lastModified: String?,
)

enum class DownloadedState {
    WAITING,
    DOWNLOADING,
    DOWNLOADED,
    NOT_DOWNLOADED,
}
