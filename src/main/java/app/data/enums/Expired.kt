/*
 * Booking result for API result code -8001, mapped by BookingCodes.
 */
package app.data.enums

object Expired: BookingResult(-8001)
