package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.flow.StateFlowImpl
import slot.FlowSlot
import support.FlowSymbols

class StateFlowUpdater : FlowSlot<StateFlowImpl<*>>() {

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

    override fun trySetInitial(flow: StateFlowImpl<*>): Boolean {
        val currentState = _state
        if (currentState != null) return false

        _state = FlowSymbols.NONE
        return true
    }
}
