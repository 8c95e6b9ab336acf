/*
 * Builds the message that lists null properties, one name per call.
 */
package app.nullcheck

object PropertyNullMessage {
    @JvmStatic
    fun appendNullProperty(
        builder: StringBuilder?,
        propertyName: String
    ): StringBuilder {
        // The same builder is mutated and returned, so chain the result: a null builder with "a"
        // gives "The following properties were null: a", and adding "b" then yields "...: a, b".
        val result = if (builder == null) {
            StringBuilder("The following properties were null: ")
        } else {
            builder.append(", ")
        }
        result.append(propertyName)
        return result
    }
}
