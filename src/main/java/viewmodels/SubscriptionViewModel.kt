package viewmodels

/** The subscription view model (yg.SubscriptionViewModel) as the subscription screen names it. */
typealias SubscriptionViewModel = yg.SubscriptionViewModel
