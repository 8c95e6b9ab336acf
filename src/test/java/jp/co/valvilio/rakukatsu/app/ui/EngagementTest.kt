package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyPageActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FriendActivity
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
import java.net.URL
import java.util.Date
import org.koin.core.parameter.parametersOf
import java.time.LocalDate

/** Issue 10: walking mission, daily challenge, rankings, friends, family, campaign, subscription, group entry. */
@RunWith(RobolectricTestRunner::class)
class EngagementTest {
    private lateinit var activity: Activity

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    private fun open(type: Class<out Activity>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)) {
        activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()

    private fun shows(what: String) = Stub.waitFor { texts(activity.window.decorView).any { what in it } }

    @Test
    fun aDayOf3000StepsEarnsAWalkingMissionStamp() {
        Stub.start()
        logInAs("stamper")
        runBlocking { GlobalContext.get().get<HealthRepository>().postWalkingData(listOf(DatedCount(Date(DateHelper.today().time - 86_400_000L), 4500))) }
        open(WalkingMissionActivity::class.java)
        activity.tap(R.id.putStampButton)
        Stub.waitFor { text(R.id.stampMission01Date).isNotEmpty() }
    }

    @Test
    fun theDailyChallengeShowsTheLoggedInCard() {
        Stub.start()
        logInAs("daily")
        open(DailyChallengeActivity::class.java)
        assertTrue(!activity.findViewById<View>(R.id.daily_challenge_log_in_layout)!!.isShown)
        shows("Stamp for " + LocalDate.now().minusDays(1))
    }

    @Test
    fun thePersonalRankingShowsEachMemberByTheNameOfTheirAccount() {
        Stub.start()
        Stub.admin("account", """{"username":"taro","password":"taro-pass","lastName":"Sato","firstName":"Taro"}""")
        // taro walks yesterday, signed in with his own account
        logInAs(Stub.adminJson("token", """{"username":"taro"}""").getString("access_token"))
        runBlocking { GlobalContext.get().get<SeniorApi>().postWalking(listOf(WalkRequest("8000", LocalDate.now().minusDays(1).toString()))).await() }
        logIn()
        open(RankingActivity::class.java)
        // hanako, who has not walked, is second of two
        Stub.waitFor { text(R.id.info).startsWith("2 / 2") }
        shows("Sato Taro")
        shows("Yamada Hanako")
    }

    @Test
    fun aFriendIsAddedByInvitationCode() {
        Stub.start()
        // the inviting user asks the back end for a code from their own device
        val connection = URL("https://api-gateway.example/senior-pf/v1/front/auth/friend/invitation_code").openConnection()
        connection.setRequestProperty("Authorization", "OAuth2 friend-a")
        val code = Regex("\"invitation_code\"\\s*:\\s*\"([^\"]+)\"").find(connection.getInputStream().reader().readText())!!.groupValues[1]
        logInAs("friend-b")
        open(FriendActivity::class.java)
        activity.tap(R.id.btn_input_code)
        activity.findViewById<EditText>(R.id.input_code)!!.setText(code)
        activity.tap(R.id.btn_send_friend_code)
        Stub.waitFor { runBlocking { GlobalContext.get().get<SeniorApi>().fetchFriendList().await() }.data.size == 1 }
    }

    @Test
    fun theFamilyPageOffersToCreateAFamily() {
        Stub.start()
        logInAs("family")
        open(FamilyPageActivity::class.java)
        shows("ファミリーページを作る")
    }

    @Test
    fun aCampaignIsShownByIdAndEntered() {
        Stub.start()
        logInAs("campaigner")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CampaignActivity.launch(host, "1")
        open(CampaignActivity::class.java, shadowOf(host).nextStartedActivity)
        Stub.waitFor { text(R.id.titleTextView).isNotEmpty() }
        activity.tap(R.id.buttonShortRegistrationView)
        Stub.waitFor { runBlocking { GlobalContext.get().get<SeniorApi>().fetchCampaignDetail(1).await() }.entry_flag == true }
    }

    @Test
    fun anInsuranceNumberLinksThePartnerPlan() {
        Stub.start()
        logInAs("insured")
        open(SubscriptionActivity::class.java)
        activity.tap(R.id.btn_input_number)
        activity.findViewById<EditText>(R.id.input_insurance)!!.setText("12345678")
        activity.tap(R.id.btn_send_number)
        shows("Sakura Insurance Plan")
    }

    @Test
    fun theGroupEntryIsRecordedAndOpensTheEnteredPage() {
        Stub.start()
        logInAs("grouper")
        val web = GlobalContext.get().get<WebViewViewModel> { parametersOf("https://senior.example/special/") }
        web.onGroupEntry(true)
        Stub.waitFor { web.urlEvent.value != null }
        assertEquals("entered", GlobalContext.get().get<UserPrefs>().groupEntryStatus)
        assertTrue(web.urlEvent.value!!.endsWith("/entry/done/"))
        // the special tab then opens the entered group's page
        val main = GlobalContext.get().get<MainViewModel>()
        main.loadGroupEntryUrl()
        assertTrue(main.webUrl.value!!.endsWith("/entry/entered/"))
    }
}
