package app.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.valvilio.senior.app.R

/**
 * The sections of the my-page menu, with the icon and title that MypageAdapter shows for each.
 */
enum class MenuSection(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    BOOKING_HISTORY(R.drawable.icon_senior, R.string.mypage_menu_booking_history),
    NOTIFICATION(R.drawable.icon_senior, R.string.notification_list_title),
    COUPON(R.drawable.icon_senior, R.string.mypage_menu_coupon),
    STAMP_RALLY(R.drawable.icon_senior, R.string.mypage_menu_stamp_rally),
    PROFILE(R.drawable.icon_senior, R.string.mypage_menu_profile),
    SETTINGS(R.drawable.icon_senior, R.string.my_page_settings)
}
