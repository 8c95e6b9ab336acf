package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment

/** What a web page's session is made for: the screen that shows the page. */
data class SessionParams(val fragment: Fragment)
