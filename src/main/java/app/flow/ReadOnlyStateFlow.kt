/*
 * Exposes a MutableStateFlow only as a readable flow and forwards each collection to it, so a
 * collection never returns normally.
 */
package app.flow

class ReadOnlyStateFlow<T>(
    source: MutableStateFlow<T>
) : ReadableFlow<T>, Flow<T> {

    @JvmField
    val source: ReadableFlow<T> = source

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        source.collect(collector)
    }
}
