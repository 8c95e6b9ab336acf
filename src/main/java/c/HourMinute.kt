package c

/**
 * Network settings shared by the SDK settings and its repository; one instance serves both.
 */
class HourMinute
