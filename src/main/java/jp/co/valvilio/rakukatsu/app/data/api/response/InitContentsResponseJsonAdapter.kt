package jp.co.valvilio.rakukatsu.app.data.api.response

import adapters.AdapterProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util

class InitContentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitContentsResponse>() {
  /**
   * selectName returns a name's position in this list, and the branches in fromJson depend on that
   * order, so append new keys at the end and give each its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("menuView", "eventView",
      "homeView", "searchTopView", "walkingMissionView", "stepListView", "myPage",
      "healthListView", "facilityView", "payment", "reviewPromptDispatch", "moe", "adManage",
      "pitari")

  private val menuViewAdapter: JsonAdapter<MenuView> = AdapterProvider.adapter(moshi, 
      MenuView::class.java, "menuView", "moshi.adapter(MenuView::\u2026  emptySet(), \"menuView\")")

  private val nullableEventViewResponseAdapter: JsonAdapter<EventViewResponse?> =
      AdapterProvider.adapter(moshi, EventViewResponse::class.java, "eventView",
      "moshi.adapter(EventViewR\u2026 emptySet(), \"eventView\")")

  private val homeViewAdapter: JsonAdapter<HomeView> = AdapterProvider.adapter(moshi, 
      HomeView::class.java, "homeView", "moshi.adapter(HomeView::\u2026  emptySet(), \"homeView\")")

  private val searchTopViewAdapter: JsonAdapter<SearchTopView> = AdapterProvider.adapter(moshi, 
      SearchTopView::class.java, "searchTopView", "moshi.adapter(SearchTopV\u2026tySet(), \"searchTopView\")")

  private val walkingMissionViewAdapter: JsonAdapter<WalkingMissionView> = AdapterProvider.adapter(moshi,
      WalkingMissionView::class.java, "walkingMissionView", "moshi.adapter(WalkingMis\u2026(), \"walkingMissionView\")")

  private val stepListViewAdapter: JsonAdapter<StepListView> = AdapterProvider.adapter(moshi, 
      StepListView::class.java, "stepListView", "moshi.adapter(StepListVi\u2026ptySet(), \"stepListView\")")

  private val myPageAdapter: JsonAdapter<MyPage> = AdapterProvider.adapter(moshi, MyPage::class.java, 
      "myPage", "moshi.adapter(MyPage::cl\u2026ptySet(),\n      \"myPage\")")

  private val nullableHealthListViewResponseAdapter: JsonAdapter<HealthListViewResponse?> =
      AdapterProvider.adapter(moshi, HealthListViewResponse::class.java, "healthListView",
      "moshi.adapter(HealthList\u2026ySet(), \"healthListView\")")

  private val facilityViewAdapter: JsonAdapter<FacilityView> = AdapterProvider.adapter(moshi, 
      FacilityView::class.java, "facilityView", "moshi.adapter(FacilityVi\u2026ptySet(), \"facilityView\")")

  private val paymentAdapter: JsonAdapter<Payment> = AdapterProvider.adapter(moshi, Payment::class.java,
      "payment", "moshi.adapter(Payment::c\u2026tySet(),\n      \"payment\")")

  private val nullableReviewPromptDispatchAdapter: JsonAdapter<ReviewPromptDispatch?> =
      AdapterProvider.adapter(moshi, ReviewPromptDispatch::class.java, "reviewPromptDispatch",
      "moshi.adapter(ReviewProm\u2026, \"reviewPromptDispatch\")")

  private val nullableMoEAdapter: JsonAdapter<MoE?> = AdapterProvider.adapter(moshi, MoE::class.java, 
      "moe", "moshi.adapter(MoE::class\u2026 emptySet(),\n      \"moe\")")

  private val nullableAdManageAdapter: JsonAdapter<AdManage?> = AdapterProvider.adapter(moshi, 
      AdManage::class.java, "adManage", "moshi.adapter(AdManage::\u2026  emptySet(), \"adManage\")")

  private val nullablePitariAdapter: JsonAdapter<Pitari?> = AdapterProvider.adapter(moshi, Pitari::class.java, 
      "pitari", "moshi.adapter(Pitari::cl\u2026    emptySet(), \"pitari\")")

  public override fun toString(): String = "GeneratedJsonAdapter(InitContentsResponse)"

  /**
   * Keys may arrive in any order. When a key repeats, the later value overwrites the earlier one.
   * A required key that holds null throws unexpectedNull right away, while a required key that is
   * absent throws missingProperty only after the whole object is read.
   */
  public override fun fromJson(reader: JsonReader): InitContentsResponse {
    var menuView: MenuView? = null
    var eventView: EventViewResponse? = null
    var homeView: HomeView? = null
    var searchTopView: SearchTopView? = null
    var walkingMissionView: WalkingMissionView? = null
    var stepListView: StepListView? = null
    var myPage: MyPage? = null
    var healthListView: HealthListViewResponse? = null
    var facilityView: FacilityView? = null
    var payment: Payment? = null
    var reviewPromptDispatch: ReviewPromptDispatch? = null
    var moe: MoE? = null
    var adManage: AdManage? = null
    var pitari: Pitari? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> menuView = menuViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuView",
            "menuView", reader)
        // eventView, healthListView, reviewPromptDispatch, moe, adManage and pitari are optional:
        // both an explicit null and a missing key leave them null.
        1 -> eventView = nullableEventViewResponseAdapter.fromJson(reader)
        2 -> homeView = homeViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeView",
            "homeView", reader)
        3 -> searchTopView = searchTopViewAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("searchTopView", "searchTopView", reader)
        4 -> walkingMissionView = walkingMissionViewAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("walkingMissionView", "walkingMissionView", reader)
        5 -> stepListView = stepListViewAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stepListView", "stepListView", reader)
        6 -> myPage = myPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myPage", "myPage",
            reader)
        7 -> healthListView = nullableHealthListViewResponseAdapter.fromJson(reader)
        8 -> facilityView = facilityViewAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("facilityView", "facilityView", reader)
        9 -> payment = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
            "payment", reader)
        10 -> reviewPromptDispatch = nullableReviewPromptDispatchAdapter.fromJson(reader)
        11 -> moe = nullableMoEAdapter.fromJson(reader)
        12 -> adManage = nullableAdManageAdapter.fromJson(reader)
        13 -> pitari = nullablePitariAdapter.fromJson(reader)
      }
    }
    // The whole object must be consumed before checking required values, because a required key
    // may be the last one in it.
    reader.endObject()
    // Required values are checked in argument order, so when several are missing only the first
    // one in this list is reported, starting with menuView.
    return InitContentsResponse(
        menuView = menuView ?: throw Util.missingProperty("menuView", "menuView", reader),
        eventView = eventView, homeView = homeView ?:
        throw Util.missingProperty("homeView", "homeView", reader), searchTopView =
        searchTopView ?: throw Util.missingProperty("searchTopView", "searchTopView", reader),
        walkingMissionView = walkingMissionView ?:
        throw Util.missingProperty("walkingMissionView", "walkingMissionView", reader),
        stepListView = stepListView ?: throw Util.missingProperty("stepListView", "stepListView",
        reader), myPage = myPage ?: throw Util.missingProperty("myPage", "myPage", reader),
        healthListView = healthListView, facilityView = facilityView ?:
        throw Util.missingProperty("facilityView", "facilityView", reader), payment = payment ?:
        throw Util.missingProperty("payment", "payment", reader), reviewPromptDispatch =
        reviewPromptDispatch, moe = moe, adManage = adManage, pitari = pitari)
  }

  /**
   * Writes all fourteen keys in the same order as options, optional ones included; whether a null
   * optional value appears in the output depends on the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value: InitContentsResponse?) {
    // A null response cannot be written here; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuView")
    menuViewAdapter.toJson(writer, value.menuView)
    writer.name("eventView")
    nullableEventViewResponseAdapter.toJson(writer, value.eventView)
    writer.name("homeView")
    homeViewAdapter.toJson(writer, value.homeView)
    writer.name("searchTopView")
    searchTopViewAdapter.toJson(writer, value.searchTopView)
    writer.name("walkingMissionView")
    walkingMissionViewAdapter.toJson(writer, value.walkingMissionView)
    writer.name("stepListView")
    stepListViewAdapter.toJson(writer, value.stepListView)
    writer.name("myPage")
    myPageAdapter.toJson(writer, value.myPage)
    writer.name("healthListView")
    nullableHealthListViewResponseAdapter.toJson(writer, value.healthListView)
    writer.name("facilityView")
    facilityViewAdapter.toJson(writer, value.facilityView)
    writer.name("payment")
    paymentAdapter.toJson(writer, value.payment)
    writer.name("reviewPromptDispatch")
    nullableReviewPromptDispatchAdapter.toJson(writer, value.reviewPromptDispatch)
    writer.name("moe")
    nullableMoEAdapter.toJson(writer, value.moe)
    writer.name("adManage")
    nullableAdManageAdapter.toJson(writer, value.adManage)
    writer.name("pitari")
    nullablePitariAdapter.toJson(writer, value.pitari)
    writer.endObject()
  }
}
