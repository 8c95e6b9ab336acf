/*
 * Hosts the stamp rally screen as a base-activity subclass that supplies its layout, its
 * navigation host view and an empty default title.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.senior.app.R

/**
 * スタンプラリー画面
 */


class BelveTixActivity : BaseActivity() {

    override val navHostViewId: Int
        get() = R.id.nav_host_fragment

    override val layoutId = R.layout.activity_stamp_rally

    override fun getDefaultTitle(): String {
        return ""
    }
}
