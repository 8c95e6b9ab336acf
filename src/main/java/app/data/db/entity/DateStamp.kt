/*
 * Holds one Date; DataStore returns it from the walkDates table.
 */
package app.data.db.entity

import java.util.Date

class DateStamp(@JvmField val date: Date)
