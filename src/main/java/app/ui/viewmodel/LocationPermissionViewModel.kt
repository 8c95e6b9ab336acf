/*
 * Drives the location agreement and permission flow. On creation, if the stored "wasAsked" flag is
 * unset, it fetches the agreement text and reports it both as a Resource on locationMessage and
 * through the three search events. Otherwise, with GPS on, it fires permissionGrantedEvent at
 * once. Accepting or refusing the agreement marks it asked through the location settings, and the
 * system permission's answer switches location updates on or off.
 */
package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.LocationSettings
import app.data.repository.StartRepository
import app.model.Resource
import app.model.SingleLiveEvent
import kotlinx.coroutines.launch

class LocationPermissionViewModel(
	private val gpsRepository: LocationSettings,
	private val startRepository: StartRepository
) : ViewModel() {

	val permissionGrantedEvent = SingleLiveEvent<Unit>()
	val permissionDeniedEvent = SingleLiveEvent<Unit>()
	var locationMessage = SingleLiveEvent<Resource<String>>()
		private set
	/**
	 * Inverts the repository's enabled flag, so true means location updates are off.
	 */
	val gpsDisabled: LiveData<Boolean> = Transformations.map(gpsRepository.isLocationEnabled) { !it }
	/** The agreement text to show, a failure to fetch it, and the loading while it is fetched. */
	val searchDataEvent = SingleLiveEvent<String>()
	val searchErrorEvent = SingleLiveEvent<Throwable>()
	val searchLoadingEvent = SingleLiveEvent<Boolean>()

	init {
		if (!startRepository.gpsPreference.prefs.getBoolean("wasAsked", false)) {
			// Loading is posted before the coroutine starts, so an observer sees it before either
			// result.
			locationMessage.value = Resource.loading()
			searchLoadingEvent.value = true
			viewModelScope.launch {
				try {
					val content = startRepository.fetchGpsAgreementContent()
					locationMessage.value = Resource.success(content)
					searchLoadingEvent.value = false
					// A null text still sets locationMessage to success but sends no
					// searchDataEvent.
					content?.let { searchDataEvent.value = it }
				} catch (e: Exception) {
					locationMessage.value = Resource.error(e)
					searchLoadingEvent.value = false
					searchErrorEvent.value = e
				}
			}
		} else if (gpsRepository.isGpsEnabled()) {
			permissionGrantedEvent.value = Unit
		}
	}

	fun onPermissionAllowed() {
		gpsRepository.setWasAsked(true)
		startRepository.gpsPreference.prefs.edit().putBoolean("KEY_WAS_APPROVED", true).apply()
		permissionGrantedEvent.value = Unit
	}

	fun enableLocation() {
		gpsRepository.setWasAsked(true)
	}

	fun enableGpsUpdates() {
		gpsRepository.setLocationEnabled(true)
	}

	fun denyPermission() {
		permissionDeniedEvent.value = Unit
	}

	fun disableGpsUpdates() {
		gpsRepository.setLocationEnabled(false)
	}

	/** The agreement was accepted: location may be used once the system permission is granted. */
	fun onConfirm() = onPermissionAllowed()

	/** The agreement was refused: location stays off. */
	fun onCancel() {
		// Refusing still marks the question as asked and turns updates off before the denied event
		// fires.
		enableLocation()
		disableGpsUpdates()
		denyPermission()
	}

	fun onLocationPermissionGranted() = enableGpsUpdates()

	fun onLocationPermissionDenied() = disableGpsUpdates()

	fun onLocationPermissionBlocked() = disableGpsUpdates()
}
