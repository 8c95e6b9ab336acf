/*
 * Sets up the stamp grid screen in onViewCreated. A white triangle drawable is tiled along the
 * bottom line, and a three-column RecyclerView gets a BelveTixAdapter and margin decoration.
 * Observers are then hooked to the view model's stamp rallies, progress, list and refresh event.
 * The view model is created lazily with belveTixId from the navigation arguments. Each observer
 * receives this fragment, so it can reach the public stampAdapter and rallyState fields. The QR
 * icon only calls refresh on the view model. Each resume logs a screen view.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.BelveTixType
import app.model.AnalyticsTracker
import app.model.MarginMultipleItemDecoration
import app.model.RepeatingDrawable
import app.ui.adapter.BelveTixAdapter
import app.ui.screens.BaseLayoutFragment
import app.ui.screens.StampCountObserver
import app.ui.screens.BelveTixFragmentArgs
import app.ui.screens.BelveTixRefreshObserver
import app.ui.screens.BelveTixTitleObserver
import app.ui.screens.StampRalliesObserver
import app.ui.viewmodel.BelveTixViewModel3
import app.ui.viewmodel.observeEvent
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the stamp grid for the belveTixId navigation argument, with progress and title driven by
 * the view model.
 */
class BelveTixFragment : BaseLayoutFragment(R.layout.fragment_stamp_rally) {

    private val belveTixViewModel: BelveTixFragmentArgs by navArgs()
    /**
     * Created in onViewCreated, and only when an activity is attached.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Null until onViewCreated builds it from the activity. It is the adapter set on the stamps
     * RecyclerView.
     */
    var stampAdapter: BelveTixAdapter? = null
    /**
     * Starts as NO_STAMP_RALLY, and this class itself never reassigns it.
     */
    var rallyState: BelveTixType = BelveTixType.NO_STAMP_RALLY

    // The view model is created with the stamp rally id from the navigation arguments.
    val mainViewModel: BelveTixViewModel3
        by viewModel { parametersOf(belveTixViewModel.belveTixId) }

    private val analyticsTracker: AnalyticsTracker
            by inject()

    override fun onResume() {
        // Logged on each resume, so every return to this screen is recorded again.
        super.onResume()
        analyticsTracker.logScreenView(
            this,
            "2.3.3_stamp_rally_screen"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drawable is loaded with App.instance as its context. The !! makes a missing
        // triangle_white fail here instead of inside RepeatingDrawable.
        val drawable = ContextCompat.getDrawable(App.instance, R.drawable.triangle_white)
        requireView().findViewById<ImageView>(R.id.bottomLine)!!
            .setImageDrawable(RepeatingDrawable(drawable!!, Shader.TileMode.REPEAT))
        // The adapter, HUD and grid setup all run only when the fragment has an activity. The
        // RecyclerView is looked up through the activity rather than through this fragment's view.
        activity?.let {
            progressHud = KProgressHUD.create(it)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            stampAdapter = BelveTixAdapter(it)
            val findViewById =
                it.findViewById<RecyclerView>(R.id.stampsRecyclerView)!!
            findViewById.setAdapter(stampAdapter)
            it.findViewById<RecyclerView>(R.id.stampsRecyclerView)!!
                .setLayoutManager(GridLayoutManager(it, 3))
            it.findViewById<RecyclerView>(R.id.stampsRecyclerView)!!
                .addItemDecoration(
                    MarginMultipleItemDecoration(
                        it.resources.getDimension(R.dimen.item_row_margin_height).toInt(),
                        it.resources.getDimension(R.dimen.item_row_margin_width).toInt(),
                        3,
                        context = it
                    )
                )
        }
        // The data observers and the refresh event below follow the view lifecycle.
        mainViewModel.stampRallies.observe(viewLifecycleOwner, StampRalliesObserver(this))
        // All three data observers and the refresh event use viewLifecycleOwner, so they are
        // removed when the view is destroyed and added again on the next onViewCreated.
        mainViewModel.stampProgress.observe(viewLifecycleOwner, StampCountObserver(this))
        mainViewModel.belveTixList.observe(viewLifecycleOwner, BelveTixTitleObserver(this))
        mainViewModel.refreshEvent.observeEvent(viewLifecycleOwner, BelveTixRefreshObserver(this))
        // A click only calls mainViewModel.refresh(). The !! requires icon_qr to be present in
        // fragment_stamp_rally.
        requireView().findViewById<ImageButton>(R.id.icon_qr)!!.setOnClickListener {
            mainViewModel.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
