/*
 * Loads one campaign by a numeric id, publishes its fields into LiveData for the screen and drives
 * the entry button. load() fetches the detail, caches it in campaignDetail and pushes the texts,
 * sorted option items and button state. loadBanner and refresh call it only when nothing is
 * cached, unless refresh is forced. onRegistrationClick works from the cached detail, so it does
 * nothing before a first successful load. stateBeforeLaunch, set by the caller, lets a forced
 * refresh notice that the entry flag changed while the deep link was open.
 */
package yg

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.BannersDetailItem
import jp.co.valvilio.rakukatsu.app.data.dto.CampaignDetail
import jp.co.valvilio.rakukatsu.app.data.dto.Item
import jp.co.valvilio.rakukatsu.app.data.dto.OptionItem
import status.SleepDetailClickListener2

/**
 * A campaign's page, opened by its id (and an invitation code from a link), and the entry to it:
 * entering posts the entry, then opens the campaign's deep link when it has one.
 */
class CampaignDetailViewModel(
    private val campaignId: String?,
    private val invitationCode: String?,
    private val seniorApi: SeniorApi,
    private val loginManager: LoginManager
) : BaseViewModel() {

    /**
     * Carries the text shown when entry is refused: the entry period when outside it, or the
     * server's message when the entry post returns a false result.
     */
    val campaignExpiredEvent = MutableLiveEvent<String>()
    val closeEvent = MutableLiveEvent<Unit>()
    val optionItems = MutableLiveData<List<OptionItem>>()
    val openDeeplinkEvent = MutableLiveEvent<Unit>()
    val title = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    val reward = MutableLiveData<String?>()
    val requirements = MutableLiveData<String?>()
    val participationPeriod = MutableLiveData<String?>()
    val banner = MutableLiveData<BannersDetailItem>()
    val joinedButtonTextEvent = MutableLiveEvent<String>()
    val commonErrorEvent = MutableLiveEvent<Unit>()
    val registrationEnabledEvent = MutableLiveEvent<Boolean>()
    val isLoggedIn = MutableLiveData<Boolean>()
    val trackingEvent = MutableLiveEvent<String>()

    /**
     * Stays null until a load succeeds; a failed or id-less load keeps whatever value was there
     * before.
     */
    var campaignDetail: CampaignDetail? = null
        private set

    /** The entry state saved before the deep link was opened. */
    var stateBeforeLaunch: Boolean? = null

    /** Whether the user has entered the campaign. */
    fun currentState(): Boolean = campaignDetail?.entryFlag ?: false

    /** Loads the campaign and shows its banner. */
    suspend fun loadBanner() {
        // Only the first call fetches; later calls reuse the cache, and when the load failed no
        // banner is set.
        if (campaignDetail == null) load()
        campaignDetail?.banners?.firstOrNull()?.let { banner.value = it }
    }

    /** Shows the campaign again; [force] loads it anew (after the deep link returns). */
    fun refresh(force: Boolean) {
        isLoggedIn.value = loginManager.isLoggedIn()
        // Without force, a cached detail stays as it is and only the login state is updated.
        if (force || campaignDetail == null) launchRequest(showLoading = false) {
            load()
            // Compares the entry flag from before the deep link with the freshly loaded one; e.g.
            // false before and true now with campaignId "12" fires "campaign_entry_12". A null
            // stateBeforeLaunch skips the check.
            if (force && stateBeforeLaunch != null && stateBeforeLaunch != currentState()) {
                trackingEvent.call("campaign_entry_${campaignId.orEmpty()}")
            }
        }
    }

    /** The entry button: enters the campaign, or opens its deep link once entered. */
    fun onRegistrationClick() {
        val detail = campaignDetail ?: return
        // Outside the entry period the tap only reports the period text, whatever the entry flag.
        if (!detail.isEntryPeriod) {
            campaignExpiredEvent.call(detail.entryPeriod.orEmpty())
            return
        }
        // Already entered: no second post is made, and without a deep link the tap does nothing.
        if (detail.entryFlag) {
            if (detail.deeplink != null) openDeeplinkEvent.call(Unit)
            return
        }
        launchRequest(showLoading = true) {
            try {
                val entry = seniorApi.postCampaignEntry(detail.id, invitationCode).await()
                if (!entry.result) {
                    campaignExpiredEvent.call(entry.message.orEmpty())
                    // Leaves only the block; launchRequest's finally still clears the loading
                    // state.
                    return@launchRequest
                }
                entry.message?.let { joinedButtonTextEvent.call(it) }
                // Reloads so entryFlag and the button reflect the entry; the deep link check after
                // it uses the detail captured before the post.
                load()
                if (detail.deeplink != null) openDeeplinkEvent.call(Unit)
            } catch (e: Exception) {
                // Failures here end as the common error event and bypass onRequestError, so
                // requestError is not set.
                commonErrorEvent.call(Unit)
            }
        }
    }

    private suspend fun load() {
        // A missing or non-numeric id such as "abc" closes the screen instead of making a request.
        val id = campaignId?.toIntOrNull()
        if (id == null) {
            closeEvent.call(Unit)
            return
        }
        try {
            val response = seniorApi.fetchCampaignDetail(id).await()
            val detail = CampaignDetail(
                id = response.id,
                title = response.title,
                imageUrl = response.image_url,
                imageDescription = response.image_description,
                overview = response.overview,
                entryPeriod = response.entry_period,
                campaignPeriod = response.campaign_period,
                condition = response.condition,
                target = response.target,
                reward = response.reward,
                caution = response.caution,
                fee = response.fee,
                annotation = response.annotation,
                isEntryPeriod = response.is_entry_period,
                entryPeriodStatus = SleepDetailClickListener2.fromValue(response.entry_period_status),
                isCampaignPeriod = response.is_campaign_period,
                campaignPeriodStatus = SleepDetailClickListener2.fromValue(response.campaign_period_status),
                deeplink = response.deeplink,
                entryNextLinkText = response.entry_next_link_text,
                entryFlag = response.entry_flag ?: false,
                optionalItems = response.optional_items.map { option ->
                    OptionItem(option.id, option.campaign_id, option.order_num, option.title, option.items.map {
                        Item(option.campaign_id, it.order_num, it.heading_num, it.heading, it.description, it.image_url,
                            it.banner_image_url, it.banner_link_url)
                    })
                },
                banners = response.banners.map { BannersDetailItem(response.id, it.image_url, it.link_url) },
                campaignDetailOptionItems = null
            )
            campaignDetail = detail
            title.value = detail.title
            description.value = detail.overview
            reward.value = detail.reward
            requirements.value = detail.condition
            participationPeriod.value = detail.campaignPeriod
            // Sorted by orderNum, so the order of the server's list does not matter.
            optionItems.value = detail.optionalItems.sortedBy { it.orderNum }
            // Once entered, the server's next-link text becomes the button label.
            if (detail.entryFlag) detail.entryNextLinkText?.let { joinedButtonTextEvent.call(it) }
            // Enabled only within the entry period and then only when not yet entered or entered
            // with a deep link to open; e.g. entered with no deep link gives false.
            registrationEnabledEvent.call(detail.isEntryPeriod && (!detail.entryFlag || detail.deeplink != null))
        } catch (e: Exception) {
            // A failure while fetching or mapping leaves campaignDetail and the shown fields as
            // they were.
            commonErrorEvent.call(Unit)
        }
    }
}
