package org.galralix.core.domain.interactor

import org.galralix.core.data.storage.CourseDao
import org.galralix.core.domain.model.CourseStructure

class CourseInteractor(private val courseDao: CourseDao) {

    /**
     * The course's outline as last cached; null when it has not been cached.
     */
    suspend fun getCourseStructureFromCache(courseId: String): CourseStructure? {
        return courseDao.getCourseStructureById(courseId)?.mapToDomain()
    }
}
