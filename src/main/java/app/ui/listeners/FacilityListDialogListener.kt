package app.ui.listeners

import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityListActivity

/** The facility list screen whose GPS agreement dialog was answered. */
class FacilityListDialogListener(@JvmField val activity: FacilityListActivity)
