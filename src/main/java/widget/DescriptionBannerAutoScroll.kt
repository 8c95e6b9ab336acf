package widget

import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDescriptionBanner

/** The description banner's [PagerAutoScroll]. */
class DescriptionBannerAutoScroll(autoScroll: Boolean, interval: Long, view: AutoScrollDescriptionBanner) :
    PagerAutoScroll(autoScroll, interval, view, { view.viewPager })
