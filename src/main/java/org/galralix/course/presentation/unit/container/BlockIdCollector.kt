/*
 * Forwards only the id of each emitted block downstream, and emits null whenever the block itself
 * is null.
 */
package org.galralix.course.presentation.unit.container

import kotlinx.coroutines.flow.FlowCollector
import org.galralix.core.domain.model.Block

/** Maps block emissions to nullable block ids. */
internal class BlockIdCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Block?> {
    override suspend fun emit(value: Block?) {
        downstream.emit(value?.id)
    }
}
