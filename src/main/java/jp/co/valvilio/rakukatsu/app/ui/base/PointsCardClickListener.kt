package jp.co.valvilio.rakukatsu.app.ui.base

import android.view.View
import jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity

/** A tap on the point card row opens the point card, as the menu's refresh does. */
internal class PointsCardClickListener(private val activity: PointHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.triggerRefresh()
    }
}
