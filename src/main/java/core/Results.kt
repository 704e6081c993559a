package core

/** Java's way to kotlin.Result's boxing, whose own members are not callable from Java. */
object Results {
    /** Boxes a raw result value (a value or a Result.Failure) as a kotlin.Result. */
    @JvmStatic
    fun box(raw: Any?): Any = Result.success(raw)

    /** The raw value (a value or a Result.Failure) inside a boxed kotlin.Result. */
    @JvmStatic
    @JvmName("unbox")
    @Suppress("UNCHECKED_CAST")
    fun unbox(boxed: Any?): Result<Any?> = boxed as Result<Any?>
}
