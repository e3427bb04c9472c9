/*
 * Declares a readable flow as a CollectableFlow, so collecting it never returns normally.
 */
package app.flow

interface ReadableFlow<out T> : CollectableFlow<T>
