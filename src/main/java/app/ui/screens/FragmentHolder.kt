package app.ui.screens

/** Holds the event detail screen for the click handlers of its dialogs. */
class FragmentHolder(@JvmField val fragment: EventDetailFragment)
