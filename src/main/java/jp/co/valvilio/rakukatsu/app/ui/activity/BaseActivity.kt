package jp.co.valvilio.rakukatsu.app.ui.activity

/** The screens of this package that name no import use the shared base. */
typealias BaseActivity = app.switchmap.loadstate.BaseActivity

typealias BaseActivityBinding = app.switchmap.loadstate.BaseActivityBinding
