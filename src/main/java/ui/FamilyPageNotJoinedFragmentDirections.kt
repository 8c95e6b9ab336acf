package ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.co.valvilio.senior.app.R

/** Safe Args directions of FamilyPageNotJoinedFragment, in the generator's form. */
class FamilyPageNotJoinedFragmentDirections private constructor() {
    companion object {
        fun actionToConfirmInvitation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_confirm_invitation)
    }
}
