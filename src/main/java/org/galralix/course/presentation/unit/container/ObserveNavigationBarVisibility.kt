package org.galralix.course.presentation.unit.container

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Controls the visibility of the bottom navigation bar based on two signals:
 *
 *  - The AI Assist chat being presented.
 *  - The AI Assist overlay of the current block being active.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun CourseUnitContainerFragment.observeNavigationBarVisibility() {
    // distinctUntilChanged keeps flatMapLatest from restarting the state subscription when the
    // same block id repeats.
    val overlayVisibleFlow = BlockIdFlow(viewModel.currentBlock)
        .distinctUntilChanged()
        .flatMapLatest { blockId ->
            if (blockId == null) {
                // Without a current block, the overlay is never visible, whatever the AI Assist
                // state.
                flowOf(false)
            } else {
                AiAssistActiveFlow(aiAssistViewModel.getStateFlow(blockId))
            }
        }
    // Nothing is emitted until both sources have emitted at least once.
    combine(
        aiAssistChatViewModel.isPresented,
        overlayVisibleFlow,
    ) { aiChatPresented, overlayVisible ->
        aiChatPresented || overlayVisible
    }
        .distinctUntilChanged()
        .collect { navigationBarDisabled ->
            viewModel.setNavigationBarDisabled(navigationBarDisabled)
        }
}
