/*
 * Stores a course's cached outline as a Room row and maps it to the domain CourseStructure.
 * mapToDomain converts each stored block and copies the outline fields. Courseware access, media,
 * certificate and progress are kept only in the row.
 */
package org.galralix.core.data.model.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.galralix.core.data.model.room.discovery.CertificateDb
import org.galralix.core.data.model.room.discovery.CoursewareAccessDb
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.domain.model.CourseStructure

/**
 * A course's cached outline. The blocks are kept as one JSON list.
 */
@Entity(tableName = "course_structure_table")
data class CourseStructureEntity(
    val root: String,
    @PrimaryKey
    val id: String,
    val blocks: List<BlockDb>,
    val name: String,
    val number: String,
    val org: String,
    val start: String?,
    val startDisplay: String,
    val startType: String,
    val end: String?,
    val isSelfPaced: Boolean,
    @Embedded
    val coursewareAccess: CoursewareAccessDb?,
    @Embedded
    val media: MediaDb?,
    @Embedded
    val certificate: CertificateDb?,
    @Embedded
    val progress: ProgressDb,
) {

    /**
     * The blocks are mapped in their stored order, so the domain list has the same order as the
     * stored list.
     */
    fun mapToDomain(): CourseStructure {
        return CourseStructure(
            root = root,
            id = id,
            blockData = blocks.map { it.mapToDomain() },
            name = name,
            number = number,
            org = org,
            start = start,
            startDisplay = startDisplay,
            startType = startType,
            end = end,
            isSelfPaced = isSelfPaced,
        )
    }
}

/**
 * descendants holds the ids of other blocks in the same list, not the blocks themselves; for
 * example, a chapter lists its video's id.
 */
data class BlockDb(
    val id: String,
    val type: BlockType,
    val displayName: String,
    val studentViewUrl: String,
    val videoUrl: String?,
    val descendants: List<String>,
    val completion: Double,
) {

    /**
     * Copies every field one for one into the domain Block.
     */
    fun mapToDomain(): Block {
        return Block(
            id = id,
            type = type,
            displayName = displayName,
            studentViewUrl = studentViewUrl,
            videoUrl = videoUrl,
            descendants = descendants,
            completion = completion,
        )
    }
}
