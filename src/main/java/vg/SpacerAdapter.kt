package vg

/** The row under the event search results: the no-event text, or nothing. */
class SpacerAdapter : TextRowAdapter({ view, text -> view.text = text })
