/*
 * Shows the family page screen to a user who is not yet a member, built from the familyMember
 * navigation argument. On view creation it records in the view model whether that member's status
 * is APPLIED. It then renders the HTML description and fills the waiting label with the family's
 * name. It also wires three actions: creating a family page through
 * FamilyNameRegistrationActivity, moving on to invitation confirmation, and opening the guide in a
 * web view. The waiting label is visible only while isApplied is true.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyNameRegistrationActivity
import jp.co.valvilio.rakukatsu.app.util.WebViewUtil
import jp.co.valvilio.senior.app.R
import model.FamilyStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.BaseFragment
import ui.FamilyPageNotJoinedFragmentArgs
import ui.FamilyPageNotJoinedFragmentDirections
import viewmodel.FamilyPageNotJoinedViewModel

class FamilyPageNotJoinedFragment : BaseFragment(R.layout.fragment_family_page_not_joined) {

    private val navArgs by navArgs<FamilyPageNotJoinedFragmentArgs>()
    /**
     * The view model is created with the member from the navigation arguments, and the code below
     * reads that member back as familyMember.
     */
    private val viewModel: FamilyPageNotJoinedViewModel by viewModel {
        parametersOf(navArgs.familyMember)
    }

    override fun getScreenName(): String = "5.1_family_page_not_joined_screen"

    override fun getScreenTitle(): String =
        App.getContext().getString(R.string.family_page_not_joined_title)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            //家族ページに加入済み判定
            val isJoined = familyMember.status == FamilyStatus.APPLIED
            // This is set before the observer at the end is attached. LiveData hands its current
            // value to a new observer, so the label starts in the right state.
            this.isApplied.value = isJoined
        }

        val description: String? =
            App.getContext().getString(R.string.family_page_not_joined_what_can_family_page_description)
        requireView().findViewById<TextView>(R.id.whatCanFamilyPageDescription)!!.text =
            if (description == null) {
                // A null description gives empty text instead of passing null to fromHtml.
                SpannableString("")
            } else {
                // Newlines become <br> because HTML rendering would fold them into spaces, and
                // backslashes are removed. A description of A, newline, B therefore shows A and B
                // on two lines.
                Html.fromHtml(
                    description
                        .replace("\n", "<br>")
                        .replace("\\", ""),
                    Html.FROM_HTML_MODE_COMPACT
                )
            }

        requireView().findViewById<TextView>(R.id.waitApproveLabel)!!.text =
            App.getContext().getString(
                R.string.family_page_not_joined_wait_label,
                navArgs.familyMember.family.familyName
            )

        //家族ページ作成
        requireView().findViewById<Button>(R.id.makeFamilyPageButton)!!.setOnClickListener {
            // context is null once the fragment is detached, so a tap that arrives late does
            // nothing.
            context?.let { context ->
                startActivity(FamilyNameRegistrationActivity.newIntent(context).apply {
                    // CLEAR_TOP together with SINGLE_TOP reuses a registration activity already in
                    // the task and finishes the activities above it, instead of stacking a new
                    // instance.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                )
            }
        }

        //招待を確認
        requireView().findViewById<Button>(R.id.confirmInvitationButton)!!
            .setOnClickListener {
                val action = FamilyPageNotJoinedFragmentDirections.actionToConfirmInvitation()
                findNavController().navigate(action)
            }


        //ガイドを開く
        requireView().findViewById<ImageView>(R.id.familyPageGuideButton)!!
            .setOnClickListener {
                // activity is null after detachment, so the guide opens only while the fragment is
                // attached.
                activity?.let {
                    WebViewUtil.openWebView(
                        it,
                        getString(R.string.family_page_guide_type1_url),
                        true
                    )
                }
            }

        viewModel.isApplied.observe(this.getViewLifecycleOwner()) { applied ->
            requireView().findViewById<TextView>(R.id.waitApproveLabel)!!.visibility =
                if (applied) View.VISIBLE else View.GONE
        }
    }
}
