package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * The static contents of the app. eventView, healthListView, reviewPromptDispatch, moe, adManage
 * and pitari may be null; the other parts are required.
 */
@JsonClass(generateAdapter = true)
data class InitContentsResponse(
    val menuView: MenuView,
    val eventView: EventViewResponse?,
    val homeView: HomeView,
    val searchTopView: SearchTopView,
    val walkingMissionView: WalkingMissionView,
    val stepListView: StepListView,
    val myPage: MyPage,
    val healthListView: HealthListViewResponse?,
    val facilityView: FacilityView,
    val payment: Payment,
    val reviewPromptDispatch: ReviewPromptDispatch?,
    val moe: MoE?,
    val adManage: AdManage?,
    val pitari: Pitari?
)
