package app.ui.screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.model.AnalyticsTracker
import org.koin.android.ext.android.inject

/** A screen listing event categories; [EventCategoryClickHandler] opens the one tapped. */
abstract class CategoryHostFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    val analyticsTracker: Lazy<AnalyticsTracker> = inject()
}
