package i

/** The null check the compiler puts on a value read from a view model. */
object MissingFieldHelper {

    @JvmStatic
    fun check(value: Any?) {
        checkNotNull(value)
    }
}
