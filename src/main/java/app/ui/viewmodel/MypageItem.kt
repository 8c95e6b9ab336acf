package app.ui.viewmodel

/**
 * A row of the my-page menu: a plain section, or the section with an unread badge count.
 */
sealed class MypageItem(val section: MenuSection) {
    class MypageItemResource(section: MenuSection) : MypageItem(section)

    class MypageBadgeItem(menu: MenuSection, val count: Int) : MypageItem(menu)
}
