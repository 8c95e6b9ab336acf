/*
 * Booking result for API result code -8004, mapped by BookingCodes.
 */
package app.data.enums

object Unavailable: BookingResult(-8004)
