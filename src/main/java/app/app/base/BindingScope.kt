package app.base

import q0.i.a.t

/**
 * Runtime retention keeps this annotation readable through reflection at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@t
annotation class BindingScope
