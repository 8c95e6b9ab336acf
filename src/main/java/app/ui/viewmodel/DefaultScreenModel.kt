package app.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The view model a screen shares with its activity when it holds no state of its own. */
class DefaultScreenModel : ViewModel()
