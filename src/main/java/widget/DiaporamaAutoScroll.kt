package widget

import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama

/** The diaporama's [PagerAutoScroll]. */
class DiaporamaAutoScroll(autoScroll: Boolean, interval: Long, view: AutoScrollDiaporama) :
    PagerAutoScroll(autoScroll, interval, view, { view.viewPager })
