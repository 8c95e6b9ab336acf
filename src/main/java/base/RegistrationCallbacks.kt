package base

// What the family group registration does after the dialog it opens: nothing more than closing it.

object OnSuccessCallback : () -> Unit {
    override fun invoke() = Unit
}

object OnErrorCallback : () -> Unit {
    override fun invoke() = Unit
}

object OnCancelCallback : () -> Unit {
    override fun invoke() = Unit
}
