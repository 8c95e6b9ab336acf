package jp.co.valvilio.rakukatsu.app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.LoginManager
import app.data.repository.HealthRepository
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.WeightListActivity
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 9: the health records of the health graph (nav_graph_health), against the stub. */
@RunWith(RobolectricTestRunner::class)
class HealthRecordsTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /** The health graph in its host, logged in as [token], opened at [destination]. */
    private fun open(token: String, destination: Int) {
        Stub.start()
        logInAs(token)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val host = NavHostFragment.create(R.xml.nav_graph_health)
        activity.supportFragmentManager.beginTransaction().add(container.id, host).commitNow()
        nav = host.navController
        if (destination != R.id.healthListFragment) nav.navigate(destination)
        settle()
    }

    /** Opens the input from the list, sets the value on its own screen, saves, and waits for the list to show the record. */
    private fun recordFromList(list: Int, shown: String, vararg edits: Int) {
        activity.tap(R.id.action_input)
        for (edit in edits) {
            activity.tap(edit)
            activity.tap(R.id.ok_button)
        }
        activity.tap(R.id.ok_button)
        Stub.waitFor { nav.currentDestination?.id == list && texts(activity.window.decorView).any { it.endsWith(shown) } }
    }

    @Test
    fun bloodPressureIsRecordedAndListed() {
        open("bp", R.id.bloodPressureListFragment)
        recordFromList(R.id.bloodPressureListFragment, "120/80 mmHg", R.id.btn_edit_blood_pressure)
    }

    @Test
    fun heartRateIsRecordedAndListed() {
        open("hr", R.id.heartRateListFragment)
        recordFromList(R.id.heartRateListFragment, "70 bpm", R.id.btn_edit_heart_rate)
    }

    @Test
    fun sleepIsRecordedAndListed() {
        open("sleep", R.id.sleepListFragment)
        recordFromList(R.id.sleepListFragment, "24:00", R.id.btn_edit_start_time, R.id.btn_edit_end_time)
    }

    @Test
    fun theAppropriateGoalWeightAsksForTheHeightFirstThenIsSaved() {
        open("marks", R.id.nav_graph_health_mark_setting)
        activity.tap(R.id.btn_appropriate_weight)
        assertEquals(R.id.healthBaseDataHeightInputFragment, nav.currentDestination?.id)
        val input: View = activity.findViewById<ViewGroup>(android.R.id.content)!!
        fun <T : View> find(type: Class<T>, v: View = input): T? = when {
            type.isInstance(v) -> type.cast(v)
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(type, v.getChildAt(it)) }
            else -> null
        }
        find(EditText::class.java)!!.setText("160")
        find(Button::class.java)!!.performClick()
        settle()
        Stub.waitFor { runBlocking { GlobalContext.get().get<HealthRepository>().fetchUserHeight().body_height } == 160.0 }
        nav.popBackStack()
        settle()
        activity.tap(R.id.btn_appropriate_weight)
        assertEquals("56.3", activity.findViewById<TextView>(R.id.mark_weight)!!.text.toString())
        activity.tap(R.id.ok_button)
        Stub.waitFor { runBlocking { GlobalContext.get().get<HealthRepository>().fetchHealthMark().weight } == "56.3" }
    }

    @Test
    fun theHealthHubOpensTheWeightList() {
        open("hub", R.id.healthListFragment)
        activity.tap(R.id.weight_button)
        assertEquals(WeightListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
