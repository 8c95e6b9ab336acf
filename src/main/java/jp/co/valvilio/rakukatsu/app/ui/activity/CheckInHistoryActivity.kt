/*
 * Shows the points earned one month at a time, and two buttons step between months. showMonth is
 * the only path for changing month: it stores the month, relabels it, recomputes the buttons and
 * asks the view model to fetch that month's history. Three LiveData streams feed the screen: the
 * earliest month the user may reach, a message line, and the history list with its load state. The
 * click handlers never check bounds themselves; they rely on updateButtons disabling a button at
 * either end.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.AnalyticsTracker
import app.model.LoadState
import app.switchmap.loadstate.BaseActivity
import app.ui.adapter.PointsHistoryAdapter
import app.ui.viewmodel.CheckInViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate

/**
 * Points earned month by month: facility check-ins, walking and weighing. The month starts at the
 * current one and steps back as far as the view model's earliest selectable date.
 */
class CheckInHistoryActivity : BaseActivity() {

    private val viewModel: CheckInViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    private val adapter = PointsHistoryAdapter()

    /** First day of the month shown. */
    private var month: LocalDate = LocalDate.now().withDayOfMonth(1)
    /**
     * Earliest month the user may step back to. It is null until selectedDate first emits, and
     * while it is null the previous button stays enabled.
     */
    private var firstMonth: LocalDate? = null

    override val layoutId: Int
        get() = R.layout.activity_check_in_history

    override fun getDefaultTitle() = "ポイント獲得明細"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = findViewById<RecyclerView>(R.id.pointsHistoryList)!!
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        findViewById<Button>(R.id.previousMonthButton)!!.setOnClickListener { showMonth(month.minusMonths(1)) }
        findViewById<Button>(R.id.nextMonthButton)!!.setOnClickListener { showMonth(month.plusMonths(1)) }

        // Each earliest date is floored to its month so it compares with month, which is also a
        // first day; for example, the 17th of January becomes the 1st of January.
        viewModel.selectedDate.observe(this, Observer { date ->
            firstMonth = date.withDayOfMonth(1)
            updateButtons()
        })
        viewModel.pointMessage.observe(this, Observer { (message, _) ->
            findViewById<TextView>(R.id.pointMessage)!!.text = message
        })
        viewModel.pointsHistory.observe(this, Observer { resource ->
            findViewById<ProgressBar>(R.id.pointsHistoryProgress)!!.visibility =
                if (resource.loadState == LoadState.LOADING) View.VISIBLE else View.GONE
            // A missing list shows as empty rather than keeping the previous month's items.
            adapter.setItems(resource.data ?: emptyList())
            // On error the network message overwrites whatever pointMessage last set.
            if (resource.loadState == LoadState.ERROR) {
                findViewById<TextView>(R.id.pointMessage)!!.text = getString(R.string.rpcsdk_barcode_dialog_no_network_error)
            }
        })

        viewModel.markReady()
        // The observers are attached before the first fetch starts.
        showMonth(month)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "1.1.2_check_in_history_screen")
    }

    private fun showMonth(newMonth: LocalDate) {
        month = newMonth
        findViewById<TextView>(R.id.monthLabel)!!.text = "${month.year}年${month.monthValue}月"
        updateButtons()
        viewModel.fetchPointHistory(month.year, month.monthValue)
    }

    private fun updateButtons() {
        val first = firstMonth
        // Previous is enabled only when month is after firstMonth: with firstMonth on the 1st of
        // January, February can go back but January cannot.
        findViewById<Button>(R.id.previousMonthButton)!!.isEnabled = first == null || month.isAfter(first)
        // Next is enabled only for months before the current one, so the current month is the last
        // one reachable.
        findViewById<Button>(R.id.nextMonthButton)!!.isEnabled = month.isBefore(LocalDate.now().withDayOfMonth(1))
    }
}
