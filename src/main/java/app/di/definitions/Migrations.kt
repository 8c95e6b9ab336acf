/*
 * Exposes two AppDatabase DAOs under the DataCache and DataStore types that repositories take.
 */
package app.di.definitions

import app.data.db.dao.DataCache
import app.data.db.dao.DataStore
import jp.co.valvilio.rakukatsu.app.data.storage.AppDatabase

fun provideCouponDao(database: AppDatabase): DataCache = database.weightDao()

fun provideSeniorDao(database: AppDatabase): DataStore = database.walkDateDao()
