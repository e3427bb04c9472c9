/*
 * Declares a minimal stream whose values reach a collector through a suspending collect.
 */
package app.flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
