/*
 * Exposes one booking category as a paged list, five items per page, along with its load state and
 * paging metadata, and tracks whether the user is logged in. Selecting a booking emits its
 * schedule id once, through a single-shot event.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import app.core.LoginManager
import app.data.datasource.MyBookingDataSourceFactory
import app.data.repository.MyBookingRepository
import app.model.SingleLiveEvent
import app.preferences.UserPrefs
import app.ui.booking.BookingCategory
import jp.co.valvilio.rakukatsu.app.data.dto.BookingEventData
import jp.co.valvilio.rakukatsu.app.data.dto.MyBookingListing

class BookingListViewModel(
	private val bookingCategory: BookingCategory,
	private val bookingRepository: MyBookingRepository,
	private val userPreference: UserPrefs,
	private val loginManager: LoginManager
) : ViewModel() {

	/**
	 * Read once when the view model is built; false if the key was never stored.
	 */
	val isLocalCitizen = userPreference.sharedPreferences.getBoolean("IS_YAHABA_CITIZEN", false)

	private val myBookingListing: MyBookingListing<BookingEventData>

	init {
		val dataSourceFactory = MyBookingDataSourceFactory(bookingRepository, bookingCategory, viewModelScope)
		myBookingListing = MyBookingListing(
			dataSourceFactory.toLiveData(pageSize = 5),
			Transformations.switchMap(dataSourceFactory.dataSource) { it.loadState },
			Transformations.switchMap(dataSourceFactory.dataSource) { it.pagingMeta }
		)
	}

	val pagedList = myBookingListing.pagedList
	val networkState = myBookingListing.networkState
	val meta = myBookingListing.meta
	/**
	 * A snapshot; only refreshLoginState updates it.
	 */
	val loggedInState = MutableLiveData(loginManager.isLoggedIn())
	val scheduleIdEvent = SingleLiveEvent<Int>()

	fun selectBooking(bookingEvent: BookingEventData) {
		scheduleIdEvent.value = bookingEvent.scheduleId
	}

	fun refreshLoginState() {
		loggedInState.value = loginManager.isLoggedIn()
	}
}
