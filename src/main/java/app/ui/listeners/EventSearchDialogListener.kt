package app.ui.listeners

import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity

/** The event search screen whose GPS agreement dialog was answered. */
class EventSearchDialogListener(@JvmField val activity: EventSearchActivity)
