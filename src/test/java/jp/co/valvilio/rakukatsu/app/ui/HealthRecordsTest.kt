/*
 * Drives the health screens of a Robolectric-built MainActivity against the stub. open logs in
 * with a token, launches the app, taps the home health card and can then navigate to a list
 * destination. record walks that list's input screen and its value screens, then waits for the
 * list to show the expected text. The goal-weight tests go through the base-data screens and check
 * what HealthRepository returns afterwards. tearDown clears Koin and LoginManager.instance after
 * each test.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.core.LoginManager
import app.data.repository.HealthRepository
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issues 9 and 22: the health records of the health graph (nav_graph_health) in MainActivity's nav host, against the stub. */
@RunWith(RobolectricTestRunner::class)
class HealthRecordsTest {
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /**
     * Koin's global context and the static LoginManager.instance outlive a test in the same JVM;
     * clearing both keeps one test's graph and login from reaching the next.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /**
     * The app started as [token] and its home's health card tapped; then [list], which no screen
     * links to, opened by MainActivity's own NavController beside the hub.
     */
    private fun open(token: String, list: Int? = null) {
        Stub.start()
        logInAs(token)
        val app = RuntimeEnvironment.getApplication()
        // The package's launch intent starts MainActivity as the launcher would, and setup() takes
        // it through create, start and resume.
        main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        main.tap(R.id.home_health_record_img)
        nav = main.findNavController(R.id.nav_host_fragment)
        // The health card must land on healthListFragment; the optional list is pushed from there
        // with no nav options, so back from it returns to this hub.
        assertEquals(R.id.healthListFragment, nav.currentDestination?.id)
        list?.let { nav.navigate(it) }
        settle()
    }

    /** Opens the input from the list, on each value screen ([edits]: its button, then pickers to set) confirms, saves, and waits for the list to show [shown]. */
    private fun record(list: Int, shown: String, vararg edits: Pair<Int, Map<Int, Int>>) {
        main.tap(R.id.action_input)
        for ((edit, pickers) in edits) {
            main.tap(edit)
            // Setting NumberPicker.value from code does not fire its OnValueChangeListener, so a
            // value set here counts only if the screen reads the picker when ok_button is tapped;
            // an empty map keeps the picker's defaults.
            pickers.forEach { (picker, value) -> main.findViewById<NumberPicker>(picker)!!.value = value }
            main.tap(R.id.ok_button)
        }
        // The same ok_button id, tapped again after the value screens have closed, saves the input
        // screen.
        main.tap(R.id.ok_button)
        // The list was already the destination before the save, so the text check is what shows
        // the new record arrived.
        Stub.waitFor { nav.currentDestination?.id == list && main.shows(shown) }
    }

    /**
     * The first save keeps the defaults, 120/80, and the second sets 130/90. The list shows their
     * means with the ranges: (120+130)/2 = 125 and (80+90)/2 = 85, giving 125/85 (120-130 /
     * 80-90).
     */
    @Test
    fun bloodPressureIsRecordedAndListed() {
        open("bp", R.id.bloodPressureListFragment)
        record(R.id.bloodPressureListFragment, "120/80", R.id.btn_edit_blood_pressure to emptyMap())
        record(R.id.bloodPressureListFragment, "125/85  (120-130 / 80-90)", R.id.btn_edit_blood_pressure to mapOf(R.id.systolic_picker to 130, R.id.diastolic_picker to 90))
        // the day's records one by one
        main.tap(R.id.btn_day)
        main.waitToShow("120/80 mmHg")
        main.waitToShow("130/90 mmHg")
    }

    /**
     * The defaults give 70 bpm and the second record is 80, so the list shows the mean, (70+80)/2
     * = 75 bpm, while the day view lists both.
     */
    @Test
    fun heartRateIsRecordedAndListed() {
        open("hr", R.id.heartRateListFragment)
        record(R.id.heartRateListFragment, "70 bpm", R.id.btn_edit_heart_rate to emptyMap())
        record(R.id.heartRateListFragment, "75 bpm", R.id.btn_edit_heart_rate to mapOf(R.id.heart_rate_picker to 80))
        main.tap(R.id.btn_day)
        main.waitToShow("70 bpm")
        main.waitToShow("80 bpm")
    }

    @Test
    fun sleepIsRecordedAndListed() {
        open("sleep", R.id.sleepListFragment)
        // The first night keeps both defaults and is listed as 24:00. The second, 22:00 to 6:00,
        // lasts 8 hours, and (24 + 8) / 2 = 16 is the 16:00 expected next.
        record(R.id.sleepListFragment, "24:00", R.id.btn_edit_start_time to emptyMap(), R.id.btn_edit_end_time to emptyMap())
        // 22:00 to 6:00 ends the same morning: the week lists the day's average of the two nights
        record(R.id.sleepListFragment, "16:00", R.id.btn_edit_start_time to mapOf(R.id.hour_picker to 22), R.id.btn_edit_end_time to mapOf(R.id.hour_picker to 6))
    }

    /**
     * The appropriate-weight button first routes to the height input. Once a height of 160 is
     * stored, the same button fills mark_weight with 56.3, and ok_button saves it as the goal.
     */
    @Test
    fun theAppropriateGoalWeightAsksForTheHeightFirstThenIsSaved() {
        open("marks", R.id.sleepListFragment)
        main.tapText("設定する")
        main.tap(R.id.btn_appropriate_weight)
        assertEquals(R.id.healthBaseDataHeightInputFragment, nav.currentDestination?.id)
        val input: View = main.findViewById(R.id.nav_host_fragment)!!
        // This is a depth-first search from the nav host. A matching view is returned itself;
        // otherwise its children are tried in order and the first hit wins, so the first EditText
        // and the first Button in layout order are used.
        fun <T : View> find(type: Class<T>, v: View = input): T? = when {
            type.isInstance(v) -> type.cast(v)
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(type, v.getChildAt(it)) }
            else -> null
        }
        find(EditText::class.java)!!.setText("160")
        find(Button::class.java)!!.performClick()
        settle()
        // The condition reads the height back through Koin's HealthRepository, so it holds only
        // once fetchUserHeight reports 160.0.
        Stub.waitFor { runBlocking { GlobalContext.get().get<HealthRepository>().fetchUserHeight().body_height } == 160.0 }
        // Back leaves the height input, so the button's second tap finds a height and opens the
        // goal input.
        main.onBackPressed()
        settle()
        main.tap(R.id.btn_appropriate_weight)
        assertEquals("56.3", main.findViewById<TextView>(R.id.mark_weight)!!.text.toString())
        main.tap(R.id.ok_button)
        Stub.waitFor { runBlocking { GlobalContext.get().get<HealthRepository>().fetchHealthMark().weight } == "56.3" }
    }

    @Test
    fun aGoalWeightTypedWithTwoDecimalsRoundsHalfUp() {
        open("goal", R.id.sleepListFragment)
        main.tapText("設定する")
        main.tap(R.id.btn_edit_mark_weight)
        // The nav host's primary navigation fragment is the goal-weight input now on top, and its
        // view is the root searched below.
        val input = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        ((input.getChildAt(0) as ViewGroup).getChildAt(0) as EditText).setText("60.15")
        // The indices fix the layout this relies on: child 0 is a group whose first child is the
        // EditText, and child 1 is the save control. Any other order throws ClassCastException or
        // clicks the wrong view.
        input.getChildAt(1).performClick()
        settle()
        // To round 60.15 to one decimal, half-up looks at the dropped hundredths digit, 5, and
        // raises the tenths, giving 60.2.
        assertEquals("60.2", main.findViewById<TextView>(R.id.mark_weight)!!.text.toString())
    }

    /**
     * With no list given, open stops at the hub. The weight button starts WeightListActivity
     * rather than moving inside the graph, so the check reads the shadow's next started activity.
     */
    @Test
    fun theHealthHubOpensTheWeightList() {
        open("hub")
        main.tap(R.id.weight_button)
        assertEquals(WeightListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
