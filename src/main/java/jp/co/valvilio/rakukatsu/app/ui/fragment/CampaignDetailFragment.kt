/*
 * Shows one campaign's details, option items and a banner, and lets the user register for the
 * campaign or open it through a deeplink. A per-fragment ViewModel is built from the navigation
 * arguments campaignId and invitationCode. It publishes LiveData values and one-off events, which
 * onViewCreated binds to views, toasts and analytics. openDeeplink records the ViewModel's state
 * and launches the deeplink for a result. The ViewModel is refreshed when that result returns with
 * request code 5 and on every resume. Banner loading starts once for each view creation, in the
 * ViewModel's coroutine scope.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import i.UiHelper
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.BannersDetailItem
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_campaign_detail.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File
import vg.OptionItemsAdapter
import wg.BaseFragment
import wg.CampaignDetailArgs
import wg.OptionItemActionHandler
import yg.BaseViewModel
import yg.CampaignDetailViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import zg.ItemRowSpacingDecoration

class CampaignDetailFragment : BaseFragment(R.layout.fragment_campaign_detail) {
    companion object {
        const val defaultIndex = 0
    }

    var adapter: OptionItemsAdapter? = null

    val navArgs: CampaignDetailArgs by navArgs()

    /**
     * Both navigation arguments go to the ViewModel's constructor, so each ViewModel instance is
     * tied to one campaign id and one invitation code.
     */
    val viewModel: CampaignDetailViewModel by viewModel(
        parameters = { parametersOf(navArgs.campaignId, navArgs.invitationCode) }
    )

    private val analytics: AnalyticsTracker by inject()

    override fun getViewModelBase(): BaseViewModel = viewModel

    override fun getTitle(): String {
        return App.getContext().getString(R.string.campaign_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item animator, list updates from submitList redraw rows without change
        // animations.
        optionItemsRecyclerView.itemAnimator = null

        optionItemsRecyclerView.layoutManager = LinearLayoutManager(context)
        optionItemsRecyclerView.addItemDecoration(
            ItemRowSpacingDecoration(
                topSpacing = resources.getDimension(R.dimen.item_row_margin_3).toInt(),
                bottomSpacing = resources.getDimension(R.dimen.item_row_margin_8).toInt(),
                context = requireContext()
            )
        )

        // The adapter is kept in a field so the optionItems observer can submit new lists to it.
        adapter = OptionItemsAdapter(
            OptionItemActionHandler(
                this@CampaignDetailFragment
            )
        )
        optionItemsRecyclerView.adapter = adapter
        buttonShortRegistrationView.setOnClickListener { viewModel.onRegistrationClick() }

        viewModel.campaignExpiredEvent.observeEvent(viewLifecycleOwner, Observer { message: String ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        })

        viewModel.closeEvent.observeEvent(viewLifecycleOwner, Observer {
            requireActivity().onBackPressed()
        })

        viewModel.optionItems.observe(viewLifecycleOwner, Observer {
            adapter?.submitList(it)
        })

        viewModel.openDeeplinkEvent.observeEvent(viewLifecycleOwner, Observer {
            openDeeplink()
        })

        viewModel.title.observe(viewLifecycleOwner, Observer {
            titleTextView.text = it
        })

        viewModel.description.observe(viewLifecycleOwner, Observer {
            descriptionTextView.text = it
        })

        viewModel.reward.observe(viewLifecycleOwner, Observer { reward: String? ->
            rewardTextView.text = reward
            // The reward heading, text and divider share one visibility. Null, empty or blank text
            // such as "  " hides all three, and anything else shows them.
            val control = TitleAndTextVisibilityControl(
                stringForVisibility = reward, titleView = rewardTitleTextView,
                detailView = rewardTextView, lineView = rewardLineView
            )
            val visibility = if (control.stringForVisibility.isNullOrBlank()) View.GONE else View.VISIBLE
            control.titleView.visibility = visibility
            control.detailView.visibility = visibility
            control.lineView?.visibility = visibility
        })

        viewModel.requirements.observe(viewLifecycleOwner, Observer { requirements: String? ->
            requirementsTextView.text = requirements
            // Applies the same rule as the reward block to the requirements heading, text and
            // divider.
            val control = TitleAndTextVisibilityControl(
                stringForVisibility = requirements, titleView = requirementsTitleTextView,
                detailView = requirementsTextView, lineView = requirementsLineView
            )
            val visibility = if (control.stringForVisibility.isNullOrBlank()) View.GONE else View.VISIBLE
            control.titleView.visibility = visibility
            control.detailView.visibility = visibility
            control.lineView?.visibility = visibility
        })

        viewModel.participationPeriod.observe(viewLifecycleOwner, Observer {
            participationPeriodTextView.text = it
        })

        viewModel.banner.observe(viewLifecycleOwner, Observer { bannerInfo: BannersDetailItem ->
            val bannerImageUrl = bannerInfo.imageUrl ?: return@Observer
            val bannerLinkUrl = bannerInfo.linkUrl ?: return@Observer
            val context = requireContext()

            bannerImageView.setOnClickListener {
                val details = mutableMapOf<String, Any>()
                // The banner name sent to analytics is the file name without its extension, so
                // .../img/spring_banner.png gives spring_banner.
                val bannerName = File(bannerImageUrl).nameWithoutExtension
                details[getString(R.string.campaign_banner_name_parameter)] = bannerName
                // The campaign id parameter is added only when the banner carries one.
                bannerInfo.campaignId?.toInt()?.let {
                    details[getString(R.string.campaign_banner_campaign_id_parameter)] = it
                }
                analytics.trackEvent(getString(R.string.banner_at_7_2_click), details)
                UiHelper.openUri(context, Uri.parse(bannerLinkUrl))
            }
        })

        viewModel.joinedButtonTextEvent.observeEvent(viewLifecycleOwner, Observer {
            buttonShortRegistrationTextView.text = it
        })

        viewModel.commonErrorEvent.observeEvent(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
        })

        viewModel.registrationEnabledEvent.observeEvent(viewLifecycleOwner, Observer { enabled: Boolean ->
            buttonShortRegistrationView.isEnabled = enabled
        })

        viewModel.isLoggedIn.observe(viewLifecycleOwner, Observer { loggedInStatus: Boolean ->
            bannerGroup.visibility = if (loggedInStatus) View.GONE else View.VISIBLE
        })

        viewModel.trackingEvent.observeEvent(viewLifecycleOwner, Observer { label: String ->
            analytics.trackEvent(label, mutableMapOf())
        })

        // The load runs in the ViewModel's scope, so it is bound to the ViewModel's lifetime
        // rather than the view's.
        viewModel.viewModelScope.launch {
            viewModel.loadBanner()
        }
    }

    /**
     * Bundles a text value with the views whose visibility follows it; lineView may be null.
     */
    data class TitleAndTextVisibilityControl(
        val stringForVisibility: String?,
        val titleView: TextView,
        val detailView: TextView,
        val lineView: View?,
    )

    fun openDeeplink() {
        /**
         * Any exception while building or launching the intent, including the one Uri.parse throws
         * for a null deeplink, ends in the common error toast.
         */
        try {
            val intent =
            if (navArgs.invitationCode.isNullOrEmpty())
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(viewModel.campaignDetail?.deeplink)
                )
            else Intent(
                Intent.ACTION_VIEW,
                Uri.parse(viewModel.campaignDetail?.deeplink).buildUpon()
                    .appendQueryParameter("invitationCode", navArgs.invitationCode).build())

            // The state is recorded before the launch, so it holds the screen's state from before
            // leaving it.
            viewModel.stateBeforeLaunch = viewModel.currentState()
            ActivityLauncher.launchForResult(this, intent)

        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5 triggers refresh(true); other results are ignored here. Because
        // onActivityResult runs before onResume, returning from the launch leads to refresh(true)
        // followed by refresh(false).
        if (requestCode == 5) {
            viewModel.refresh(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This refresh runs on every resume, including the first display after onViewCreated.
        viewModel.refresh(false)
        analytics.trackScreen(
            this@CampaignDetailFragment,
            "7.2_campaign_detail",
            mapOf("campaign_id" to (navArgs.campaignId ?: ""))
        )
    }
}
