/*
 * Builds a fixed, linked set of sample objects: a video block, a chapter whose descendants list
 * the video's id, and a course whose root block lists the chapter. A download entry for the video
 * completes the set. The objects refer to each other by id, so renaming an id means changing every
 * reference to it.
 */
package org.galralix.core

import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.domain.model.CourseStructure
import org.galralix.core.module.db.DownloadModel
import org.galralix.core.module.db.DownloadedState

/**
 * Sample course data that the screens' previews render: a course of one section holding one video.
 */
object CoreMocks {

    /**
     * This is a leaf block: it has no descendants, and only this block carries a video URL.
     */
    val mockVideoBlock = Block(
        id = "video1",
        type = BlockType.VIDEO,
        displayName = "Welcome video",
        studentViewUrl = "http://localhost:8000/xblock/video1",
        videoUrl = "http://localhost:8000/media/welcome.mp4",
        descendants = emptyList(),
        completion = 0.0,
    )

    val mockChapterBlock = Block(
        id = "chapter1",
        type = BlockType.CHAPTER,
        displayName = "Getting started",
        studentViewUrl = "http://localhost:8000/xblock/chapter1",
        videoUrl = null,
        descendants = listOf(mockVideoBlock.id),
        completion = 0.0,
    )

    /**
     * root names the course1 block, which comes first in blockData. The chapter and the video
     * follow it, so every id listed in a descendants entry is found in this same list.
     */
    val mockCourseStructure = CourseStructure(
        root = "course1",
        id = "course-v1:GalraLix+Demo+2025",
        blockData = listOf(
            Block(
                id = "course1",
                type = BlockType.COURSE,
                displayName = "Demo course",
                studentViewUrl = "http://localhost:8000/xblock/course1",
                videoUrl = null,
                descendants = listOf(mockChapterBlock.id),
                completion = 0.0,
            ),
            mockChapterBlock,
            mockVideoBlock,
        ),
        name = "Demo course",
        number = "Demo",
        org = "GalraLix",
        start = null,
        startDisplay = "",
        startType = "empty",
        end = null,
        isSelfPaced = true,
    )

    /**
     * Reuses the course id, video id and video name so the download matches the block; it has an
     * empty path and the NOT_DOWNLOADED state.
     */
    val mockDownloadModel = DownloadModel(
        courseId = mockCourseStructure.id,
        id = mockVideoBlock.id,
        name = mockVideoBlock.displayName,
        size = 100L,
        path = "",
        url = "http://localhost:8000/media/welcome.mp4",
        type = "video",
        downloadedState = DownloadedState.NOT_DOWNLOADED,
        lastModified = null,
    )
}
