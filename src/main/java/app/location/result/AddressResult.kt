package app.location.result

/**
 * This sealed class is used to represent the results of an address lookup
 */
sealed class AddressResult(open val resultCode: Int)
