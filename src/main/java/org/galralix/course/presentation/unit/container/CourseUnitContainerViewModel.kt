/*
 * Loads a course's cached structure once at creation and keeps its HTML and video blocks, in
 * structure order, as the unit list. It exposes that list, the course name, the current block and
 * a navigation bar flag as state flows. The fragment sets the current unit by page index.
 * finishCurrentUnit records the unit in an in-memory set and passes a progress context to the
 * extensions registered for the course container screen.
 */
package org.galralix.course.presentation.unit.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.galralix.core.domain.interactor.CourseInteractor
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.rg.features.smartpush.SmartPushKeys

/**
 * The units of a course, from the cached course structure, and the one on screen.
 */
class CourseUnitContainerViewModel(
    private val courseId: String,
    private val interactor: CourseInteractor,
) : ViewModel() {

    private val _courseName = MutableStateFlow("")
    val courseName: StateFlow<String> = _courseName.asStateFlow()

    private val _units = MutableStateFlow<List<Block>>(emptyList())
    val units: StateFlow<List<Block>> = _units.asStateFlow()

    private val _currentBlock = MutableStateFlow<Block?>(null)
    val currentBlock: StateFlow<Block?> = _currentBlock.asStateFlow()

    private val _isNavigationBarDisabled = MutableStateFlow(false)
    val isNavigationBarDisabled: StateFlow<Boolean> = _isNavigationBarDisabled.asStateFlow()

    /**
     * Finished ids live only as long as this view model; they are counted together with blocks
     * already marked completed.
     */
    private val finishedIds = mutableSetOf<String>()

    init {
        viewModelScope.launch {
            // Without a cached structure the flows keep their defaults: an empty name, no units
            // and a null current block.
            val structure = interactor.getCourseStructureFromCache(courseId) ?: return@launch
            _courseName.value = structure.name
            _units.value = structure.blockData.filter { it.type == BlockType.HTML || it.type == BlockType.VIDEO }
            // The first unit starts as current, or null when no HTML or video blocks exist.
            _currentBlock.value = _units.value.firstOrNull()
        }
    }

    fun setNavigationBarDisabled(disabled: Boolean) {
        _isNavigationBarDisabled.value = disabled
    }

    fun selectUnit(index: Int) {
        _currentBlock.value = _units.value.getOrNull(index)
    }

    /**
     * Marks the unit on screen as finished and tells the extensions of "course_container" about it.
     */
    suspend fun finishCurrentUnit() {
        val units = _units.value
        val current = _currentBlock.value ?: return
        finishedIds += current.id
        // Progress is an integer percentage that rounds down. For example, with 4 units, one
        // completed earlier and the current one just finished, done is 2 and the value is 2*100/4
        // = 50; 1 of 3 gives 33.
        val done = units.count { it.isCompleted() || it.id in finishedIds }
        val next = units.getOrNull(units.indexOf(current) + 1)
        val context = mutableMapOf<String, Any>(
            SmartPushKeys.COURSE_ID to courseId,
            SmartPushKeys.COURSE_NAME to _courseName.value,
            SmartPushKeys.PROGRESS_PERCENT to done * 100 / units.size,
            SmartPushKeys.HAS_ANY_COMPLETION to true,
        )
        // The next lesson title is added only when a unit follows the current one, so it is absent
        // on the last unit.
        next?.let { context[SmartPushKeys.NEXT_LESSON_TITLE] = it.displayName }
        ScreenExtensionsRegistry.executeActions(
            SmartPushKeys.SCREEN_COURSE_CONTAINER,
            SmartPushKeys.ACTION_KEY_COMPLETION_SET,
            context,
        )
    }
}
