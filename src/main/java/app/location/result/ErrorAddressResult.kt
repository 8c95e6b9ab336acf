package app.location.result

/**
 * This class represents the error result of an address lookup
 */
data class ErrorAddressResult(override val resultCode: Int, val message: String) :
    AddressResult(resultCode)
