package app.ui.listeners

import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity

/** The event search screen that asked for the location permission. */
class EventSearchPermissionCallback(@JvmField val activity: EventSearchActivity)
