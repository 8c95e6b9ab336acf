/*
 * Pairs a Date with an integer count, the row type DataProvider uses.
 */
package app.data.db.entity

import java.util.Date

class DatedCount(@JvmField val date: Date, @JvmField val count: Int)
