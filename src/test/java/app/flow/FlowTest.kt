/*
 * Checks the app.flow types together with kotlinx.coroutines. A BlockFlow delivers exactly what
 * its block sends, and buffer fuses it into a new BlockFlow that does the same. A fresh
 * StateFlowUpdater accepts its first flow, then refuses. ReadOnlyStateFlow hands collect's
 * collector to its source, and ThrowingCollector throws NullPointerException on emit.
 */
package app.flow

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import support.FlowSymbols

class FlowTest {

    // A state flow as a caller of ReadOnlyStateFlow would supply: it keeps the collector it gets.
    private class KeepingStateFlow : MutableStateFlow<Int> {
        var collector: FlowCollector<Int>? = null
        override suspend fun collect(collector: FlowCollector<Int>): Nothing {
            this.collector = collector
            // collect returns Nothing, so it ends by throwing, which the test expects once the
            // collector is kept.
            throw IllegalStateException("collected")
        }
        override suspend fun emit(value: Int?) {}
        override fun setValue(value: Int) {}
    }

    @Test
    fun blockFlowCollectsWhatItsBlockSendsAlsoWhenFused() = runBlocking {
        val flow = BlockFlow<Int>({ it.send(1); it.send(2) }, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
        assertEquals(listOf(1, 2), flow.toList())
        val fused = flow.buffer(1)
        // buffer must give back another BlockFlow, so the channel settings were fused into a copy
        // rather than wrapped around the original.
        assertTrue(fused is BlockFlow<*> && fused !== flow)
        assertEquals(listOf(1, 2), fused.toList())
    }

    @Test
    fun trySetInitialClaimsAFreshSlotOnce() {
        val slot = StateFlowUpdater()
        assertTrue(slot.trySetInitial(KeepingStateFlow()))
        // Claiming leaves the NONE marker as the slot's state, not the flow.
        assertSame(FlowSymbols.NONE, slot._state)
        assertFalse(slot.trySetInitial(KeepingStateFlow()))
    }

    @Test
    fun readOnlyStateFlowHandsItsCollectorToItsSource() {
        val source = KeepingStateFlow()
        val collector = ThrowingCollector()
        assertThrows(IllegalStateException::class.java) { runBlocking { ReadOnlyStateFlow(source).collect(collector) } }
        assertSame(collector, source.collector)
    }

    @Test
    fun throwingCollectorThrowsOnEmit() {
        assertThrows(NullPointerException::class.java) { runBlocking { ThrowingCollector().emit(1) } }
    }
}
