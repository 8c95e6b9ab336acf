/*
 * Converts the app's initial-contents JSON object to and from InitContentsResponse, using one
 * delegate adapter per property, each taken from the Moshi instance at construction. fromJson
 * matches each key to an index in the options table, decodes the value into a local nullable
 * variable, and builds the response only after the closing brace. Eight properties are required:
 * menuView, homeView, searchTopView, walkingMissionView, stepListView, myPage, facilityView and
 * payment. The other six may be absent or null. toJson writes all fourteen names in the same fixed
 * order as the options table.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitContentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitContentsResponse>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson; for example
   * "homeView" is 2 and "pitari" is 13. Reordering or inserting a name means renumbering the when
   * branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("menuView", "eventView",
      "homeView", "searchTopView", "walkingMissionView", "stepListView", "myPage",
      "healthListView", "facilityView", "payment", "reviewPromptDispatch", "moe", "adManage",
      "pitari")

  private val menuViewAdapter: JsonAdapter<MenuView> = moshi.adapter(MenuView::class.java, emptySet(), "menuView")

  /**
   * The adapter's type is nullable, so a JSON null for eventView is stored as null instead of
   * failing the read.
   */
  private val nullableEventViewResponseAdapter: JsonAdapter<EventViewResponse?> =
      moshi.adapter(EventViewResponse::class.java, emptySet(), "eventView")

  private val homeViewAdapter: JsonAdapter<HomeView> = moshi.adapter(HomeView::class.java, emptySet(), "homeView")

  private val searchTopViewAdapter: JsonAdapter<SearchTopView> = moshi.adapter(SearchTopView::class.java, emptySet(), "searchTopView")

  private val walkingMissionViewAdapter: JsonAdapter<WalkingMissionView> = moshi.adapter(WalkingMissionView::class.java, emptySet(), "walkingMissionView")

  private val stepListViewAdapter: JsonAdapter<StepListView> = moshi.adapter(StepListView::class.java, emptySet(), "stepListView")

  private val myPageAdapter: JsonAdapter<MyPage> = moshi.adapter(MyPage::class.java, emptySet(), "myPage")

  private val nullableHealthListViewResponseAdapter: JsonAdapter<HealthListViewResponse?> =
      moshi.adapter(HealthListViewResponse::class.java, emptySet(), "healthListView")

  private val facilityViewAdapter: JsonAdapter<FacilityView> = moshi.adapter(FacilityView::class.java, emptySet(), "facilityView")

  private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(), "payment")

  private val nullableReviewPromptDispatchAdapter: JsonAdapter<ReviewPromptDispatch?> =
      moshi.adapter(ReviewPromptDispatch::class.java, emptySet(), "reviewPromptDispatch")

  private val nullableMoEAdapter: JsonAdapter<MoE?> = moshi.adapter(MoE::class.java, emptySet(), "moe")

  private val nullableAdManageAdapter: JsonAdapter<AdManage?> = moshi.adapter(AdManage::class.java, emptySet(), "adManage")

  private val nullablePitariAdapter: JsonAdapter<Pitari?> = moshi.adapter(Pitari::class.java, emptySet(), "pitari")

  public override fun toString(): String = "GeneratedJsonAdapter(InitContentsResponse)"

  public override fun fromJson(reader: JsonReader): InitContentsResponse {
    // Every local starts as null, meaning "not seen yet". For required properties, an explicit
    // JSON null is rejected while reading, so a null left here after the loop can only mean the
    // key was absent.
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
      // selectName gives the matching index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A required property whose value is JSON null fails at once through Util.unexpectedNull,
        // which names the property and the reader's path. If a key appears twice, the later value
        // overwrites the earlier one.
        0 -> menuView = menuViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuView",
            "menuView", reader)
        // Optional property: a missing key or a JSON null both leave eventView null.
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
    // The object must be closed before the result is built, so the reader is left just after this
    // object.
    reader.endObject()
    // Arguments are checked in order, so the first absent required key is the one reported. For
    // example, {"menuView":{…}} alone fails on homeView.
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
   * Only a non-null response can be written; a null value ends in NullPointerException.
   */
  public override fun toJson(writer: JsonWriter, value: InitContentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when an optional value is null. Whether such a name shows up with
    // a null value depends on the writer's serializeNulls setting.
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
