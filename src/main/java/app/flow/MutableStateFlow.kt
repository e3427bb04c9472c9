/*
 * Combines a readable flow that never completes with a setter and with a collector that accepts
 * nullable values.
 */
package app.flow

interface MutableStateFlow<T> : ReadableFlow<T>, CollectableFlow<T>, FlowCollector<T?> {
    fun setValue(value: T)
}
