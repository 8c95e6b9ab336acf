/*
 * Booking result for API result code -8003, mapped by BookingCodes.
 */
package app.data.enums

object Full: BookingResult(-8003)
