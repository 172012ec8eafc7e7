package org.galralix.course.presentation.unit.container

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.galralix.core.domain.model.Block

/** Flow wrapper that emits block ids instead of nullable blocks. */
internal class BlockIdFlow(
    private val source: Flow<Block?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each call to collect runs a new collection of source with its own BlockIdCollector.
        source.collect(BlockIdCollector(collector))
    }
}
