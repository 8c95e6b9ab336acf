/*
 * Turns an incoming link into an in-app URI by matching the link's path against the route paths
 * and building the target from string resources. The target URI is the configured scheme followed
 * by a page string, and some routes also put in the app-link domain as the host. Routes that pass
 * parameters copy the incoming query unchanged. An unmatched path gives null, so the caller must
 * handle links that have no in-app target.
 */
package app.deeplink

import android.net.Uri
import app.model.ResourceProvider
import jp.co.valvilio.senior.app.R

/**
 * A path matches only on exact equality with a leading and trailing slash, so "/senior_app/home"
 * without the final slash matches nothing.
 */
enum class DeepLinkRoute(var path: String) {
    HOME("/senior_app/home/"),
    POINT_HISTORY("/senior_app/point_history/"),
    CHECKIN_HISTORY("/senior_app/checkin_history/"),
    STEP_COUNT_HISTORY("/senior_app/step_count_history/"),
    EVENT_SEARCH("/senior_app/event_search/"),
    EVENT_SEARCH_RESULT("/senior_app/event_search_result/"),
    EVENT_DETAIL("/senior_app/event_detail/"),
    PAYMENT_DETAIL("/senior_app/payment_detail/"),
    FACILITY_LIST("/senior_app/facility_list/"),
    FACILITY_DETAIL("/senior_app/facility_detail/"),
    MYPAGE("/senior_app/mypage/"),
    PROFILE("/senior_app/profile/"),
    BOOKING_HISTORY_LIST("/senior_app/booking_history_list/"),
    STAMP_RALLY_LIST("/senior_app/stamp_rally_list/"),
    STAMP_RALLY_DETAIL("/senior_app/stamp_rally_detail/"),
    STAMP_RALLY_CARD("/senior_app/stamp_rally_card/"),
    NOTIFICATION_LIST("/senior_app/notification_list/"),
    SETTING("/senior_app/setting/"),
    FEATURED_ARTICLE("/senior_app/featured_article/"),
    MENU("/senior_app/menu/"),
    QR_DISPLAY("/senior_app/qr_display/"),
    MENU_VIEW("/senior_app/menu_webview/"),
    POINT_CARD("/senior_app/point_card/"),
    COUPON_LIST("/senior_app/coupon_list/"),
    COUPON_DETAIL("/senior_app/coupon_detail/"),
    QUESTIONNAIRE("/senior_app/questionnaire/");

    companion object {
        fun resolveDeepLink(uri: Uri, resources: ResourceProvider) : Uri? {
            // The path is compared in its decoded form. A URI with no path, or any path without a
            // branch here such as HOME, MYPAGE or FEATURED_ARTICLE, falls to null.
            val url = when (uri.path) {
                POINT_HISTORY.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.point_history_page)}"
                CHECKIN_HISTORY.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.checkin_history_page)}"
                STEP_COUNT_HISTORY.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.step_count_history_page)}"
                EVENT_SEARCH.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.event_search_page)}"
                // The query is copied in its encoded form, so percent-escapes pass through
                // unchanged. For example, "/senior_app/event_search_result/?q=a%20b" becomes
                // "<scheme>://<event_search_result_page>?q=a%20b". With no query, orEmpty leaves
                // the result ending in a bare "?".
                EVENT_SEARCH_RESULT.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.event_search_result_page)}?${uri.encodedQuery.orEmpty()}"
                EVENT_DETAIL.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.event_detail_page)}?${uri.encodedQuery.orEmpty()}"
                PAYMENT_DETAIL.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.payment_detail_page)}?${uri.encodedQuery.orEmpty()}"
                FACILITY_LIST.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.facility_list_page)}"
                FACILITY_DETAIL.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.facility_detail_page)}?${uri.encodedQuery.orEmpty()}"
                // Routes without a query step build only the scheme and page, and any parameters
                // on the incoming link are dropped.
                PROFILE.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.profile_page)}"
                BOOKING_HISTORY_LIST.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.booking_history_list_page)}"
                STAMP_RALLY_LIST.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.stamp_rally_list_page)}"
                // Unlike the other routes, the two stamp rally routes make the app-link domain the
                // host and put the page string after a slash. Their target is
                // "<scheme>://<domain>/<page>?<query>".
                STAMP_RALLY_DETAIL.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.applink_domain)}/${resources.getString(R.string.stamp_rally_detail_page)}?${uri.encodedQuery.orEmpty()}"
                STAMP_RALLY_CARD.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.applink_domain)}/${resources.getString(R.string.stamp_rally_card_page)}?${uri.encodedQuery.orEmpty()}"
                NOTIFICATION_LIST.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.notification_list_page)}"
                SETTING.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.setting_page)}"
                MENU.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.menu_page)}"
                QR_DISPLAY.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.qr_display_page)}"
                MENU_VIEW.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.menu_webview_page)}?${uri.encodedQuery.orEmpty()}"
                POINT_CARD.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.point_card_page)}"
                COUPON_LIST.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.coupon_list_page)}"
                COUPON_DETAIL.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.coupon_detail_page)}?${uri.encodedQuery.orEmpty()}"
                QUESTIONNAIRE.path -> "${resources.getString(R.string.deeplink_scheme)}://${resources.getString(R.string.questionnaire_page)}?${uri.encodedQuery.orEmpty()}"
                else -> null
            }
            // Uri.parse does not check the string, so null comes back only when no branch matched.
            return url?.let { Uri.parse(it) }
        }
    }
}
