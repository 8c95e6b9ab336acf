/*
 * Collects a height through the number-entry screen of BaseDataInputFragment, supplying its start
 * value, title, unit, description and three decimal places. A confirmed value is saved by
 * saveHeight in the view model's scope. The view model's loading, errorMessage, savedMessage and
 * isAccessToken streams drive the progress HUD and two untitled dialogs. A false isAccessToken
 * calls onFinish on the SummaryViewModel, which sharedViewModel ties to the host activity.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import wg.BaseDataInputFragment
import wg.HeightInputArgs
import yg.HeightInputViewModel
import yg.SummaryViewModel
import yg.saveHeight
import app.model.AnalyticsTracker

class HealthBaseDataHeightInputFragment : BaseDataInputFragment() {

    private val args: HeightInputArgs by navArgs()
    private val heightViewModel: HeightInputViewModel by viewModel()
    private val sharedViewModel: SummaryViewModel by sharedViewModel()
    private val analytics by inject<AnalyticsTracker>()
    private var progressHud: KProgressHUD? = null

    override fun getInitialValue(): Double? {
        // For example, heightText "170.5" gives 170.5, while null or "abc" gives null.
        return args.heightText?.toDoubleOrNull()
    }

    override fun getTitleRes(): Int = R.string.health_height_input

    override fun getUnitRes(): Int = R.string.health_height_unit

    override fun getDescriptionRes(): Int? = R.string.health_height_description

    override fun getDecimalPlaces(): Int = 3

    override fun observeViewModel() {
        heightViewModel.run {
            loading.observe(viewLifecycleOwner) { show ->
                if (show) {
                    // Created on the first true and reused after that. A false that arrives before
                    // then does nothing.
                    if (progressHud == null) {
                        progressHud = KProgressHUD.create(requireContext())
                    }
                    progressHud?.show()
                } else {
                    progressHud?.dismiss()
                }
            }
            errorMessage.observe(viewLifecycleOwner) { message ->
                AlertDialogFragment.create(
                    message = message,
                    title = "",
                    hasCancel = false
                ).show(parentFragmentManager, null)
            }
            savedMessage.observe(viewLifecycleOwner) { message ->
                AlertDialogFragment.create(
                    message = message,
                    title = "",
                    hasCancel = false
                ).show(parentFragmentManager, null)
            }
            isAccessToken.observe(viewLifecycleOwner) { isAccessToken ->
                if (!isAccessToken) {
                    sharedViewModel.onFinish()
                }
            }
        }
    }

    override fun onValueConfirmed(value: Double?) {
        // A null value is dropped and nothing is saved.
        value?.let { heightValue ->
            heightViewModel.viewModelScope.launch {
                heightViewModel.saveHeight(heightValue)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The HUD is dismissed and cleared so it does not outlive the view, and the next view
        // makes its own.
        progressHud?.dismiss()
        progressHud = null
    }

    override fun onResume() {
        super.onResume()
    }
}
