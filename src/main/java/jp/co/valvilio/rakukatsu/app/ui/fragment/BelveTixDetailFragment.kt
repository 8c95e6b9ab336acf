/*
 * Shows one item's details. Its view model is created on first use, with belveTixId from the
 * navigation arguments. In onViewCreated the fragment builds a progress HUD, makes an event
 * handler that only the retry observer uses, and ties observers to the view lifecycle. These cover
 * the view model's count signal, list, retry, start, refresh and count events, plus the injected
 * UserViewModel's userEvent. Each observer receives this fragment, and showBelveTix fills the page
 * title, image and text fields from a BelveTixListData. Every resume logs a screen view and
 * refreshes the user.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.model.AnalyticsTracker
import app.ui.screens.BaseLayoutFragment
import app.ui.screens.BelveTixArgs
import app.ui.screens.BelveTixButtonListener
import app.ui.screens.BelveTixCountEventObserver
import app.ui.screens.BelveTixCountObserver
import app.ui.screens.BelveTixEventHandler
import app.ui.screens.BelveTixItemListener
import app.ui.screens.BelveTixListObserver
import app.ui.screens.BelveTixRetryObserver
import app.ui.viewmodel.BelveTixViewModel
import app.ui.viewmodel.UserViewModel
import app.ui.viewmodel.observeEvent
import com.bumptech.glide.Glide
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BelveTixObserver

/**
 * Shows one stamp rally's details, picked by the belveTixId navigation argument.
 */
class BelveTixDetailFragment : BaseLayoutFragment(R.layout.fragment_stamp_rally_detail) {

    /**
     * Read lazily, the first time mainViewModel is resolved in onViewCreated.
     */
    private val detailViewModel: BelveTixArgs by navArgs()

    /**
     * Stays null if no activity is attached when onViewCreated runs.
     */
    var progressHud: KProgressHUD? = null

    // The view model is created with the stamp rally id from the navigation arguments.
    val mainViewModel: BelveTixViewModel
            by viewModel { parametersOf(detailViewModel.belveTixId) }

    /**
     * The user is refreshed on each resume. Its userEvent is observed with BelveTixObserver(2,
     * this).
     */
    private val tracker: UserViewModel by inject()

    private val analyticsTracker: AnalyticsTracker
            by inject()

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first, so coming back to this screen counts as
        // another view.
        analyticsTracker.logScreenView(
            this,
            "2.3.2_stamp_rally_details_screen"
        )
        tracker.refreshUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            progressHud = KProgressHUD(it).apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            }
        }
        // The item listener is bound to this fragment. The handler then goes only to the retry
        // observer below.
        val belveTixEventHandler = BelveTixEventHandler()
        belveTixEventHandler.setOnBelveTixItemListener(BelveTixItemListener(this))
        val belveTixCountSignal = mainViewModel.belveTixCountSignal
        // The count signal goes through the observeEvent helper, while belveTixList uses plain
        // observe. Both use viewLifecycleOwner, so they follow the view and not the fragment.
        belveTixCountSignal.observeEvent(viewLifecycleOwner, BelveTixCountObserver(this))
        mainViewModel.belveTixList.observe(viewLifecycleOwner, BelveTixListObserver(this))
        // These four event streams follow the view, like the count and list observers above.
        mainViewModel.retryEvent.observeEvent(
            viewLifecycleOwner,
            BelveTixRetryObserver(
                this,
                belveTixEventHandler
            )
        )
        // Start, refresh and user events all use BelveTixObserver, told apart only by the first
        // argument: 0, 1 or 2.
        mainViewModel.startEvent.observeEvent(viewLifecycleOwner, BelveTixObserver(0, this))
        mainViewModel.refreshEvent.observeEvent(viewLifecycleOwner, BelveTixObserver(1, this))
        mainViewModel.belveTixCountEvent.observeEvent(viewLifecycleOwner, BelveTixCountEventObserver(this))

        tracker.userEvent.observeEvent(viewLifecycleOwner, BelveTixObserver(2, this))
        // The !! makes onViewCreated throw if BelveTixButton is missing from
        // fragment_stamp_rally_detail.
        requireView().findViewById<Button>(R.id.BelveTixButton)!!.setOnClickListener(
            BelveTixButtonListener(
                this
            )
        )
    }

    fun showBelveTix(data: BelveTixListData) {
        // The page title changes only for a non-null name, but the title text view below still
        // receives data.name even when it is null.
        if (null != data.name) {
            this.setPageTitle(data.name!!)
        }
        // Glide ties the image load to this fragment's lifecycle. Because requireView() is used
        // here, showBelveTix throws IllegalStateException if it is called while the fragment has
        // no view.
        Glide.with(this).load(data.image).into(requireView().findViewById<ImageView>(R.id.iv_facility)!!)
        requireView().findViewById<TextView>(R.id.tvBelveTixTitle)!!.setText(data.name)
        requireView().findViewById<TextView>(R.id.tvBelveTixDescription)!!.setText(data.description)
        requireView().findViewById<TextView>(R.id.tvBelveTixEventDate)!!.setText(data.event_date)
        requireView().findViewById<TextView>(R.id.tvBelveTixNotece)!!.setText(data.attention_text)
    }
}
