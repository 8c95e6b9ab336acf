/*
 * Each test makes Robolectric create App, so the Koin graph exists, and then takes a repository
 * from GlobalContext. tearDown stops Koin and clears the login singleton, so each test starts
 * over.
 */
package jp.co.valvilio.rakukatsu.app

import app.core.LoginManager
import app.data.repository.StepRepository
import app.data.repository.WeightRepository
import app.model.DateHelper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Steps and weights kept in the app's Room database (AppDatabase from Koin), through the repositories. */
@RunWith(RobolectricTestRunner::class)
class LocalRecordsTest {

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    @Test
    fun currentStepsAreWrittenOnceThenUpdated() = runBlocking {
        // Called only for its side effect of creating App and the Koin graph.
        RuntimeEnvironment.getApplication()
        val steps = GlobalContext.get().get<StepRepository>()
        // Before anything is saved, the current step count reads as 0.
        assertEquals(0, steps.findCurrentSteps())
        steps.saveCurrentSteps(1234)
        assertEquals(1234, steps.findCurrentSteps())
        // A second save replaces the value instead of adding a new record.
        steps.saveCurrentSteps(2000)
        assertEquals(2000, steps.findCurrentSteps())
    }

    @Test
    fun aWeightIsStoredForItsDayAndReadBack() = runBlocking {
        RuntimeEnvironment.getApplication()
        val weights = GlobalContext.get().get<WeightRepository>()
        val day = DateHelper.today()
        // the app calls these on its io dispatcher: Room refuses the main thread
        withContext(weights.dispatchersProvider.io) {
            // The third argument is null here, and the stored record reads back with enabled
            // false.
            weights.upsertWeight(day, 61.5, null)
            val stored = weights.findWeightBy(day)!!
            assertEquals(61.5, stored.rate, 0.0)
            assertEquals(false, stored.enabled)
            // A lookup for the day before today finds nothing.
            assertNull(weights.findWeightBy(Date(day.time - 86_400_000L)))
        }
    }
}
