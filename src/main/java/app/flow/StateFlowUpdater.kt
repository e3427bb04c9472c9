/*
 * Holds a MutableStateFlow slot's state in a volatile field that the shared updater can
 * compare-and-set. trySetInitial claims the slot only while that state is null and marks it with
 * the NONE symbol, and an occupied slot returns false.
 */
package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import slot.FlowSlot
import support.FlowSymbols

class StateFlowUpdater : FlowSlot<MutableStateFlow<*>>() {

    @JvmField
    @Volatile
    var _state: Any? = null

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<StateFlowUpdater, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                StateFlowUpdater::class.java,
                Any::class.java,
                "_state"
            )
    }

    override fun trySetInitial(flow: MutableStateFlow<*>): Boolean {
        if (_state != null) return false

        _state = FlowSymbols.NONE
        return true
    }
}
