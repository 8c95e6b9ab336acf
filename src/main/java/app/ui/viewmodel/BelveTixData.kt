/*
 * Pairs a text with whether it has been acquired.
 */
package app.ui.viewmodel

data class BelveTixData(val text: String, val isAcquired: Boolean)
