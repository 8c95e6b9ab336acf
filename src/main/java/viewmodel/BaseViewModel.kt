package viewmodel

/** The same base view model as yg.BaseViewModel, named from this package. */
typealias BaseViewModel = yg.BaseViewModel
