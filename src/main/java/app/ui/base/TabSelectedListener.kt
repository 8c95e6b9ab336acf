package app.ui.base

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.rakukatsu.app.ui.activity.StepHistoryActivity
import jp.co.valvilio.senior.app.R

/**
 * Marks the selected month tab of the step history: its year and month in the text colour and the
 * month in bold; the tab left goes back to the unselected colour.
 */
class TabSelectedListener(private val activity: StepHistoryActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        paint(tab, R.color.colorTextBlack, Typeface.DEFAULT_BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        paint(tab, R.color.tab_unselected, Typeface.DEFAULT)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun paint(tab: TabLayout.Tab?, color: Int, typeface: Typeface) {
        val view = tab?.customView ?: return
        view.findViewById<TextView>(R.id.tabLayoutStepHistoryYear)?.setTextColor(ContextCompat.getColor(activity, color))
        view.findViewById<TextView>(R.id.tabLayoutStepHistoryMonth)?.apply {
            setTextColor(ContextCompat.getColor(activity, color))
            this.typeface = typeface
        }
    }
}
