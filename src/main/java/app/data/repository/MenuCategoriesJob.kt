/*
 * Loads the menu view list from the static API. Only entered members with a non-empty group type
 * use the group-specific endpoint, and everyone else gets the ungrouped list.
 */
package app.data.repository

import app.data.enums.EntryStatus
import jp.co.valvilio.rakukatsu.app.data.api.response.InitContentsResponse

class MenuCategoriesJob(
    private val repository: MenuRepository
) {
    suspend operator fun invoke() = run {
        // The stored entry status is mapped to EntryStatus, and every value other than ENTERED
        // takes the non-member branch.
        val prefs = EntryStatus.fromValue(repository.userPreference.groupEntryStatus)
        //セレクトメニューの取得
        lateinit var getMenuList: InitContentsResponse
        //登録状態とグループの有無で取得元を振り分ける
        when (prefs) {
            EntryStatus.ENTERED -> {
                //会員登録済み
                val groupType = repository.userPreference.groupType

                //グループが設定されていない場合はグループ指定なしのMenuリストを取得する
                if (groupType.isNullOrEmpty()) {
                    getMenuList = repository.staticAPI.initContentsAsync().await()

                } else {
                    //グループが設定されている場合はグループ指定ありのMenuリストを取得する
                    getMenuList = repository.staticAPI.initContentsAsyncFromGroup(groupType).await()
                }

            }
            else -> {
                //非会員

                getMenuList = repository.staticAPI.initContentsAsync().await()
            }
        }

        // Each branch assigns getMenuList before this read, and a failed API call throws before
        // reaching it.
        getMenuList.menuView
    }
}
