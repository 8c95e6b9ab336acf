package app.location.result

import android.os.Parcelable

/**
 * This class represents the success result of an address lookup
 */
data class SuccessAddressResult(override val resultCode: Int, val address: Parcelable) :
    AddressResult(resultCode)
