package app.nullcheck

import q0.i.a.p

abstract class NamedValue<T>(@JvmField val toString: String) : p<T>() {
    /**
     * Final, so subclasses always print the name given at construction.
     */
    final override fun toString(): String {
        return toString
    }
}
