package support

object FlowSymbols {
    // Marks a slot that holds no value yet.
    @JvmField
    val NONE: Any = object {
        override fun toString(): String = "NONE"
    }
}
