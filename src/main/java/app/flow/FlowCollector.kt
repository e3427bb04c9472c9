/*
 * Declares the receiving side of a flow, which takes each value through a suspending emit.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
