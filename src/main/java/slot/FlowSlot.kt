/*
 * Base of slots whose trySetInitial tells whether a flow was accepted.
 */
package slot

abstract class FlowSlot<F> {
    abstract fun trySetInitial(flow: F): Boolean
}
