package text

object StringHelper {
    /** Whether [text] holds more than blanks. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
