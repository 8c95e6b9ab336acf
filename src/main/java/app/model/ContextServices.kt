package app.model

import android.content.Context

/**
 * Hands the application context to the code that Koin gives it to.
 */
class ContextServices(val context: Context)
