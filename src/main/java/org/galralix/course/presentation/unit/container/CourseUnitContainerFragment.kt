/*
 * Hosts a course's units in a ViewPager2 whose pages UnitsAdapter builds, with a Compose back
 * button, the course title and a navigation bar around it. The view model's units flow feeds the
 * adapter, and each selected page is reported back through selectUnit, so currentBlock follows the
 * pager. Swiping is off, so pages change only from the navigation bar. Next first awaits
 * finishCurrentUnit and then advances, while on the last unit it only finishes. Pages read their
 * block id, title and URL from the argument keys in the companion object.
 */
package org.galralix.course.presentation.unit.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.ui.BackBtn
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.course.R
import org.galralix.course.databinding.FragmentCourseUnitContainerBinding
import org.koin.core.parameter.parametersOf

/**
 * A course's units, one page each, with a navigation bar that moves between them.
 */
class CourseUnitContainerFragment : Fragment() {

    /**
     * The course id is read from the fragment's arguments, so the fragment must carry
     * ARG_COURSE_ID, as newInstance sets; requireArguments throws if it has no arguments.
     */
    internal val viewModel by lazy(
        CourseUnitContainerViewModelProvider(this, null, FragmentProvider(this), null) {
            parametersOf(requireArguments().getString(ARG_COURSE_ID))
        }
    )
    internal val aiAssistViewModel by lazy(AiAssistViewModelProvider(this, null, null))
    internal val aiAssistChatViewModel by lazy(AiAssistChatViewModelProvider(this, null, null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentCourseUnitContainerBinding.inflate(inflater, container, false)
        val adapter = UnitsAdapter(this)
        binding.viewPager.adapter = adapter
        // With user input off, the only way to change pages is the navigation bar, which runs
        // finishCurrentUnit before moving forward.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps currentBlock in step with the visible page; an index outside the list sets it
            // to null.
            override fun onPageSelected(position: Int) = viewModel.selectUnit(position)
        })
        binding.btnBack.setContent {
            GalraLixTheme { BackBtn { parentFragmentManager.popBackStack() } }
        }
        binding.subSectionUnitsTitle.setContent {
            GalraLixTheme {
                val courseName by viewModel.courseName.collectAsState()
                Text(
                    modifier = Modifier.padding(12.dp),
                    text = courseName,
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleMedium,
                )
            }
        }
        binding.cvNavigationBar.setContent {
            GalraLixTheme { NavigationBar(binding.viewPager) }
        }
        // Collecting on the view lifecycle's scope ends collection when the view is destroyed.
        // Each new list replaces the adapter's data and calls notifyDataSetChanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.units.collect { adapter.units = it }
        }
        viewLifecycleOwner.lifecycleScope.launch { observeNavigationBarVisibility() }
        return binding.root
    }

    @androidx.compose.runtime.Composable
    private fun NavigationBar(viewPager: ViewPager2) {
        val units by viewModel.units.collectAsState()
        val current by viewModel.currentBlock.collectAsState()
        val disabled by viewModel.isNavigationBarDisabled.collectAsState()
        val scope = rememberCoroutineScope()
        // indexOf gives -1 when current is null or not in the list. The counter then reads "0 / n"
        // and Previous is disabled. With an empty list, lastIndex is also -1, so isLast is true,
        // but Next stays disabled because current is null.
        val index = units.indexOf(current)
        val isLast = index == units.lastIndex
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // index > 0 keeps Previous off on the first page; the click sets the page directly,
            // and onPageSelected then updates the view model.
            TextButton(enabled = !disabled && index > 0, onClick = { viewPager.currentItem = index - 1 }) {
                Text(stringResource(R.string.course_navigation_prev))
            }
            Text(text = "${index + 1} / ${units.size}", color = MaterialTheme.appColors.textSecondary)
            // index and isLast are captured at composition. finishCurrentUnit completes before the
            // page changes, so it reports the unit being left as the current one.
            TextButton(
                enabled = !disabled && current != null,
                onClick = {
                    scope.launch {
                        viewModel.finishCurrentUnit()
                        if (!isLast) viewPager.currentItem = index + 1
                    }
                },
            ) {
                // On the last unit the label switches to finish, and a click only records
                // completion without moving.
                Text(stringResource(if (isLast) R.string.course_navigation_finish else R.string.course_navigation_next))
            }
        }
    }

    /**
     * Stable item ids come from a hash of each block id, and containsItem matches against the
     * current list. This lets FragmentStateAdapter drop pages whose blocks are gone after a list
     * change.
     */
    private class UnitsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        var units: List<Block> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = units.size

        override fun getItemId(position: Int) = units[position].id.hashCode().toLong()

        override fun containsItem(itemId: Long) = units.any { it.id.hashCode().toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            val block = units[position]
            // Video blocks get the YouTube page and every other block the HTML page. The URL
            // argument is videoUrl when it is non-null, otherwise studentViewUrl.
            val page = if (block.type == BlockType.VIDEO) YoutubeVideoUnitFragment() else HtmlUnitFragment()
            return page.apply {
                arguments = bundleOf(
                    ARG_BLOCK_ID to block.id,
                    ARG_TITLE to block.displayName,
                    ARG_URL to (block.videoUrl ?: block.studentViewUrl),
                )
            }
        }
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"
        /**
         * These three keys are internal because the page fragments in this package read them back
         * from their arguments.
         */
        internal const val ARG_BLOCK_ID = "block_id"
        internal const val ARG_TITLE = "title"
        internal const val ARG_URL = "url"

        fun newInstance(courseId: String) = CourseUnitContainerFragment().apply {
            arguments = bundleOf(ARG_COURSE_ID to courseId)
        }
    }
}
