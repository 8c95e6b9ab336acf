package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment

/** Koin parameter of the walking mission's first Google Fit reader. */
class PrimaryFragmentParameter(val fragment: Fragment)

/** Koin parameter of the walking mission's second Google Fit reader. */
class SecondaryFragmentParameter(val fragment: Fragment)
