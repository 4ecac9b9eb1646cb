/*
 * One fixed-size block of atomic slots in a linked chain of Segment nodes. On cancellation a slot
 * is overwritten with TAKEN, and then the base class's afterSlotUpdate runs.
 */
package concurrent.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import services.Segment

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    Segment<SemaphoreSegment>(id, prev, pointers) {
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SEGMENT_SIZE)
    /**
     * maxSlots matches the array length, so slot indices run from 0 up to, but not including,
     * SEGMENT_SIZE.
     */
    override val maxSlots: Int get() = SEGMENT_SIZE

    override fun onCancel(index: Int, context: CoroutineContext) {
        // Updates the cell to `TAKEN`, ignoring the concurrently inserted value (if any).
        slots.set(index, TAKEN)
        afterSlotUpdate()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
