package app.model

import java.io.IOException

/**
 * A request failure of a known [type]. It is an IOException so that OkHttp and Retrofit hand it
 * to the caller of the request when an interceptor throws it.
 */
class AppError(val type: ErrorType) : IOException(type.name)
