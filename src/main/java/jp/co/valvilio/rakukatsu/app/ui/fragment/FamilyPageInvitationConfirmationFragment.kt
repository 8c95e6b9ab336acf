/*
 * Shows the invitation confirmation layout, which is passed to BaseFragment. Beyond that, the
 * fragment supplies only a title read through the application context and the analytics screen
 * name kept in its companion object.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import base.BaseFragment
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

/**
 * Family Page Invitation Confirmation Fragment.
 */
class FamilyPageInvitationConfirmationFragment : BaseFragment(R.layout.fragment_family_page_invitation_confirmation) {
    /**
     * {@inheritDoc}
     */
    override val title: String
        get() = App.getContext().getString(R.string.family_page_invitation_confirmation_title)

    /**
     * {@inheritDoc}
     */
    override val screenName: String
        get() = ANALYTICS_SCREEN_NAME

    companion object {
        /**
         * Analytics screen name.
         */
        private const val ANALYTICS_SCREEN_NAME = "5.2_family_page_invitation_confirmation_screen"
    }
}
