package af

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts JSON to one URL. A timeout below 0 keeps the platform's default.
 */
class UrlClient(val url: String, private val useCaches: Boolean, private val timeoutMillis: Int) {

    /**
     * The HTTP status of the answer, or -1 when the request could not be made.
     */
    fun post(body: String): Int {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.useCaches = useCaches
            connection.doOutput = true
            if (timeoutMillis >= 0) {
                connection.connectTimeout = timeoutMillis
                connection.readTimeout = timeoutMillis
            }
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
            code
        } catch (e: IOException) {
            -1
        } finally {
            connection?.disconnect()
        }
    }
}
