/*
 * BaseActivity shell that supplies the subscription layout, the nav host fragment id and an empty
 * header title.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import base.BaseActivity
import jp.co.valvilio.senior.app.R

class SubscriptionActivity : BaseActivity() {

    override fun navHostId(): Int = R.id.nav_host_fragment

    override fun layoutId(): Int = R.layout.activity_subscription

    override fun headerTitle(): String = ""
}
