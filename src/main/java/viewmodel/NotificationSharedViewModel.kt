package viewmodel

/** The detail screen's name for the state the notice screens share. */
typealias NotificationSharedViewModel = SharedNotificationViewModel
