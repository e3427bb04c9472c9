/*
 * Provides a collector whose every emit throws NullPointerException, whatever value it is given.
 */
package app.flow

class ThrowingCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
