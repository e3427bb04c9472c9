package app.flow

import channel.SendChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.a_2

open class BlockFlow<T>(
    @JvmField val block: suspend (SendChannel<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : a_2<T>(context, capacity, onBufferOverflow) {
    final override fun toString(): String = "block[$block] -> ${super.toString()}"
}
