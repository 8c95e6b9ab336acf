/*
 * Backs a settings screen that has a single GPS switch. Its state comes from the repository, and
 * its outcomes go to the UI through one-shot events. Turning the switch off disables location at
 * once. Turning it on checks a stored approval flag: if approved and GPS is on, it enables
 * location, if approved but GPS is off, it fires approvalEvent, and if not approved, it loads the
 * agreement text into statusMessage. The flag is stored only by onApproved. Each handler that
 * cancels or fails rebuilds the switch list, which puts the toggle back to the repository state.
 */
package app.ui.settings.viewmodel

import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.LocationSettings
import app.data.repository.StartRepository
import app.model.Resource
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.SwitchStateData
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val locationManager: LocationManager,
    private val gpsRepository: LocationSettings,
    private val startRepository: StartRepository
) : ViewModel() {
    /**
     * Holds exactly one entry, and the index passed to onSwitchChecked refers to a position in
     * this list.
     */
    var switchStates: MutableLiveData<List<SwitchStateData>> =
        MutableLiveData()
        private set

    var statusMessage = SingleLiveEvent<Resource<String>>()
        private set
    var gpsRequired = SingleLiveEvent<Unit>()
        private set
    val approvalEvent = SingleLiveEvent<Unit>()
    val skipEvent     = SingleLiveEvent<Unit>()

    init {
        gpsRepository.isLocationEnabled
        // Runs at construction, so switchStates already has a value when the UI first observes it.
        updateSwitchStates()
    }

    /** 状態が変わったときに LiveData を更新するヘルパー */
    fun updateSwitchStates() {
        // Uses setValue, so it must run on the main thread. Rebuilding from isGpsEnabled undoes
        // any toggle that was not saved.
        switchStates.value = listOf(
            SwitchStateData(
                resId = R.string.settings_switch,
                isChecked = gpsRepository.isGpsEnabled()
            )
        )
    }

    /** UIから呼ばれるサイドトグル処理 */
    fun onSwitchChecked(index: Int, isChecked: Boolean) {
        // Turning off skips the approval check and disables location whatever the index.
        if (!isChecked) {
            gpsRepository.setLocationEnabled(false)
            return
        }

        // A null list gives false and nothing happens, but an index past the end of the list
        // throws.
        val isGpsSwitch = switchStates.value
            ?.get(index)
            ?.resId == R.string.settings_switch

        if (isGpsSwitch) {

            // Reads the same key and preferences that onApproved writes, and it is false until
            // approval is recorded.
            val hasApproval = gpsRepository
                .gpsPreference
                .prefs
                .getBoolean("KEY_WAS_APPROVED", false)
            if (hasApproval) {
                if (!gpsRepository.isGpsEnabled()) {
                    // When approved but GPS is off, only approvalEvent fires, and the location
                    // setting stays unchanged.
                    approvalEvent.postValue(Unit)
                    return
                } else {
                    gpsRepository.setLocationEnabled(true)
                }
            } else {
                // Loading is posted first, then success with the agreement text or an error.
                // Nothing is stored until the user approves through onApproved.
                statusMessage.postValue(Resource.loading())
                viewModelScope.launch {
                    try {
                        val text = startRepository.fetchGpsAgreementContent()
                        statusMessage.postValue(Resource.success(text))
                    } catch (e: Exception) {
                        statusMessage.postValue(Resource.error(e))
                    }
                }
            }

        }
    }

    /** 同意を記録する */
    fun onApproved() {
        // The flag is written with apply, which does not wait for the disk, and the event is then
        // posted so the UI continues the enable flow.
        gpsRepository.setWasAsked(true)
        gpsRepository
            .gpsPreference
            .prefs
            .edit()
            .putBoolean("KEY_WAS_APPROVED", true)
            .apply()
        approvalEvent.postValue(Unit)
    }

    /** GPS パーミッション取得後 */
    fun onGpsPermissionGranted() {
        gpsRepository.setWasAsked(true)
        updateSwitchStates()
    }

    /** GPSスイッチオン（パーミッションあり） */
    fun onGpsSwitchOn() {
        // Checks the system GPS provider directly rather than the repository setting.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsRequired.postValue(Unit)
            // スイッチを元に戻しておく
            updateSwitchStates()
        } else {
            gpsRepository.setLocationEnabled(true)
        }
    }

    /** ダイアログで「スキップ」選択時 */
    fun onSkipClicked() {
        // Rebuilding after the skip puts the toggle back to the stored state.
        skipEvent.postValue(Unit)
        updateSwitchStates()
    }

    /** 位置情報を無効にしてトグル状態を戻す */
    fun onSwitchCancelled() {
        gpsRepository.setLocationEnabled(false)
        updateSwitchStates()
    }

    /** 設定を再読み込みする */
    fun refresh() {
        updateSwitchStates()
    }
}
