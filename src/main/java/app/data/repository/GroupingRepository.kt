package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi

/**
 * The user's answer to a group invitation; entryGroup (EntryGroupCoroutine.kt) posts it.
 */
class GroupingRepository(val api: SeniorApi)
