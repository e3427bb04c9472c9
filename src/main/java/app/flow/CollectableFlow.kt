/*
 * Narrows collect so that a collection never returns normally and can only suspend or throw.
 */
package app.flow

interface CollectableFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
