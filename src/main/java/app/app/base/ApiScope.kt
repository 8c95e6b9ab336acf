package app.base

import q0.i.a.t

/**
 * Runtime retention keeps this annotation visible to reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@t
annotation class ApiScope
