/*
 * Wraps a suspending producer block as a kotlinx ChannelFlow, so values the block sends reach the
 * flow's collector through a channel built with the given context, capacity and overflow policy.
 */
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
open class BlockFlow<T>(
    @JvmField val block: suspend (SendChannel<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Operator fusion keeps the same block and only swaps in the new channel settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        BlockFlow(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) = block(scope)

    final override fun toString(): String = "block[$block] -> ${super.toString()}"
}
