package model

/**
 * Icon type of a notification (NotificationListItem, NotificationDetail,
 * ImportantNotificationItem). No constant is named by the code yet.
 */
enum class SleepDetailObserver4
