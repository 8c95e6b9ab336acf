/*
 * Robolectric tests that drive walking, challenge, ranking, friend, family, campaign, subscription
 * and group-entry screens and view models end to end. Each test calls Stub.start, signs a member
 * in with logInAs, then opens screens with the shared open helper and acts on their views. The
 * open helper stores the newest screen in activity, and text and shows read that screen. Several
 * tests switch member partway through by calling settle, then logInAs, then reopening a screen, so
 * one member's action is checked from the other member's side. The tearDown method clears Koin and
 * the login singleton after each test.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.LoginManager
import app.data.db.entity.DatedCount
import app.data.repository.HealthRepository
import app.model.DateHelper
import app.preferences.UserPrefs
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.WebViewViewModel
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.ui.activity.CampaignActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.DailyChallengeActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyNameRegistrationActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyPageActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FriendActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.MoE2023RankingActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.RankingActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.SubscriptionActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WalkingMissionActivity
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import org.koin.core.parameter.parametersOf
import java.time.LocalDate

/** Walking mission, daily challenge, rankings, friends, family, campaign, subscription, group entry. */
@RunWith(RobolectricTestRunner::class)
class EngagementTest {
    /**
     * Only open assigns this, and every later open replaces it. Calling text or shows before any
     * open throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /**
     * Stops the global Koin context and nulls LoginManager.instance, so no dependency or login
     * carries into the next test in the same process.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /**
     * The default intent carries no data, as a launcher start would. The earlier activity is not
     * destroyed; it only stops being the one the helpers read.
     */
    private fun open(type: Class<out Activity>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)) {
        activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
    }

    /**
     * Returns "" when the view is missing or has no text. Waits such as isNotEmpty therefore stay
     * false instead of throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /**
     * This is a substring match over every text under the window's decor view, so "Hana" is also
     * found inside "Hana  ✓".
     */
    private fun shows(what: String) = Stub.waitFor { texts(activity.window.decorView).any { what in it } }

    @Test
    fun aDayOf3000StepsEarnsAWalkingMissionStamp() {
        Stub.start()
        logInAs("stamper")
        // The step count is dated 86,400,000 ms (24 × 60 × 60 × 1000) before DateHelper.today(),
        // which is yesterday. Its 4,500 steps are above the 3,000 in the test's name.
        runBlocking { GlobalContext.get().get<HealthRepository>().postWalkingData(listOf(DatedCount(Date(DateHelper.today().time - 86_400_000L), 4500))) }
        open(WalkingMissionActivity::class.java)
        activity.tap(R.id.putStampButton)
        // A filled date in the first mission slot shows that the stamp was put.
        Stub.waitFor { text(R.id.stampMission01Date).isNotEmpty() }
    }

    @Test
    fun theDailyChallengeShowsTheLoggedInCard() {
        Stub.start()
        logInAs("daily")
        open(DailyChallengeActivity::class.java)
        // The card for members who are not logged in stays hidden because a member is logged in.
        assertTrue(!activity.findViewById<View>(R.id.daily_challenge_log_in_layout)!!.isShown)
        // LocalDate.toString gives the ISO form yyyy-MM-dd, so the expected text ends with
        // yesterday's date in that form.
        shows("Stamp for " + LocalDate.now().minusDays(1))
    }

    @Test
    fun thePersonalRankingShowsEachMemberByTheNameOfTheirAccount() {
        Stub.start()
        // The lastName and firstName here are what the ranking shows later as "Sato Taro".
        Stub.admin("account", """{"username":"taro","password":"taro-pass","lastName":"Sato","firstName":"Taro"}""")
        // taro walks yesterday, signed in with his own account
        logInAs(Stub.adminJson("token", """{"username":"taro"}""").getString("access_token"))
        // The steps are posted straight through SeniorApi, under taro's token, for yesterday's
        // date.
        runBlocking { GlobalContext.get().get<SeniorApi>().postWalking(listOf(WalkRequest("8000", LocalDate.now().minusDays(1).toString()))).await() }
        // The ranking is then viewed under the session that logIn() sets up, not under taro's.
        logIn()
        open(RankingActivity::class.java)
        // hanako, who has not walked, is second of two
        Stub.waitFor { text(R.id.info).startsWith("2 / 2") }
        shows("Sato Taro")
        shows("Yamada Hanako")
    }

    @Test
    fun twoMembersBecomeFriendsByTheInvitationCode() {
        Stub.start()
        Stub.admin("member", """{"token":"friend-a","lastName":"Sato","firstName":"Aki"}""")
        // Both members are created with their own tokens, and logInAs later takes those tokens.
        Stub.admin("member", """{"token":"friend-b","lastName":"Kato","firstName":"Ben"}""")
        logInAs("friend-a")
        open(FriendActivity::class.java)
        activity.tap(R.id.btn_invite_friend)
        Stub.waitFor { text(R.id.invitation_code).isNotEmpty() }
        // The code is read only after it appears, and it is then typed in by the other member.
        val code = text(R.id.invitation_code)
        settle()
        logInAs("friend-b")
        open(FriendActivity::class.java)
        activity.tap(R.id.btn_input_code)
        activity.findViewById<EditText>(R.id.input_code)!!.setText(code)
        activity.tap(R.id.btn_send_friend_code)
        // back on the list, which loads again
        activity.waitToShow("Sato Aki")
        settle()
        logInAs("friend-a")
        open(FriendActivity::class.java)
        // The friendship shows from the inviter's side as well.
        activity.waitToShow("Kato Ben")
    }

    @Test
    fun aSecondMemberJoinsAFamilyThroughTheInvitationAndTheOwnerApproves() {
        Stub.start()
        logInAs("owner")
        open(FamilyPageActivity::class.java)
        activity.tapText("ファミリーページを作る")
        // The tap started FamilyNameRegistrationActivity, and that started intent is opened here
        // as a real screen.
        open(FamilyNameRegistrationActivity::class.java, shadowOf(activity).nextStartedActivity)
        activity.findViewById<EditText>(R.id.familyNameInput)!!.setText("Kobayashi")
        activity.findViewById<EditText>(R.id.userNameInput)!!.setText("Taro")
        activity.tap(R.id.registerButton)
        // made: the registration closes and the family page opens again
        Stub.waitFor { activity.isFinishing }
        // The intent that the finishing registration started is used to open the family page
        // again.
        open(FamilyPageActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The screen labelled 設定 lists the invite options, and "Mail" is one of them.
        activity.tapText("設定")
        activity.waitToShow("Mail")
        activity.tapText("Mail")
        val link = Regex("senior://\\S+").find(shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
        // the invited member opens the link
        settle()
        logInAs("joiner")
        val invitation = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName)
        // setPackage limits resolution to this app. The assert checks that the manifest routes the
        // invitation link to FamilyPageActivity.
        assertEquals(FamilyPageActivity::class.java.name, invitation.resolveActivity(RuntimeEnvironment.getApplication().packageManager).className)
        open(FamilyPageActivity::class.java, invitation)
        activity.findViewById<EditText>(R.id.userNameInput)!!.setText("Hana")
        activity.tap(R.id.registerButton)
        // The joiner's request now waits on the owner.
        activity.waitToShow("Waiting for approval to join the Kobayashi family.")
        settle()
        logInAs("owner")
        open(FamilyPageActivity::class.java)
        activity.tapText("設定")
        activity.waitToShow("Hana  ✓")
        // The label has two spaces before the check mark. Tapping it approves Hana, as the test
        // name says.
        activity.tapText("Hana  ✓")
        settle()
        logInAs("joiner")
        open(FamilyPageActivity::class.java)
        activity.waitToShow("Taro")
        // Once approved, the joiner sees both the owner and itself.
        activity.waitToShow("Hana")
        settle()
    }

    @Test
    fun theSeasonalRankingsBannerOpensTheCampaignToEnter() {
        Stub.start()
        logInAs("campaigner")
        // the ranking of the campaign's category, handed to the screen's graph as a link into it does
        val ranking = NavDeepLinkBuilder(RuntimeEnvironment.getApplication()).setComponentName(MoE2023RankingActivity::class.java)
            .setGraph(R.xml.nav_graph_moe2023_ranking).setDestination(R.id.moE2023RankingFragment)
            .setArguments(bundleOf("categoryId" to "1")).createTaskStackBuilder().editIntentAt(0)!!
        // editIntentAt(0) is the task stack's first intent. It targets MoE2023RankingActivity and
        // carries the graph, the destination and the categoryId "1" as a string.
        open(MoE2023RankingActivity::class.java, ranking)
        val banner = activity.findViewById<ImageView>(R.id.scroll_banner)!!
        // Clicking only after the image is loaded and laid out with height above 0 ensures the
        // banner is there to be clicked.
        Stub.waitFor { banner.drawable != null && banner.height > 0 }
        banner.performClick()
        // The campaign is opened with the intent the banner click started.
        open(CampaignActivity::class.java, shadowOf(activity).nextStartedActivity)
        Stub.waitFor { text(R.id.titleTextView) == "Autumn Walking Campaign" }
        activity.tap(R.id.buttonShortRegistrationView)
        // entered: the button now leads on to the campaign's next step
        Stub.waitFor { text(R.id.buttonShortRegistrationTextView) == "See events" }
    }

    @Test
    fun anInsuranceNumberLinksThePartnerPlan() {
        Stub.start()
        logInAs("insured")
        open(SubscriptionActivity::class.java)
        activity.tap(R.id.btn_input_number)
        // An eight-digit insurance number is typed before sending.
        activity.findViewById<EditText>(R.id.input_insurance)!!.setText("12345678")
        activity.tap(R.id.btn_send_number)
        shows("Sakura Insurance Plan")
    }

    @Test
    fun theGroupEntryIsRecordedAndOpensTheEnteredPage() {
        Stub.start()
        logInAs("grouper")
        // The view model is created from Koin with the page URL as its parameter.
        val web = GlobalContext.get().get<WebViewViewModel> { parametersOf("https://senior.example/special/") }
        web.onGroupEntry(true)
        // urlEvent is set once the entry is handled, so the checks below wait for it.
        Stub.waitFor { web.urlEvent.value != null }
        // The entry status is stored in UserPrefs as "entered".
        assertEquals("entered", GlobalContext.get().get<UserPrefs>().groupEntryStatus)
        assertTrue(web.urlEvent.value!!.endsWith("/entry/done/"))
        // the special tab then opens the entered group's page
        val main = GlobalContext.get().get<MainViewModel>()
        // A MainViewModel from the same Koin context then builds the special tab's URL, which must
        // now point to the entered page.
        main.loadGroupEntryUrl()
        assertTrue(main.webUrl.value!!.endsWith("/entry/entered/"))
    }
}
