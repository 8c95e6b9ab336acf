package app.ui.screens

import androidx.annotation.StringRes

/** A message with one OK button. */
object MessageDialogFactory {
    fun newInstance(@StringRes content: Int): HorizontalOneButtonDialogFragment =
        HorizontalOneButtonDialogFragment.newInstance(content)
}
