package c

/**
 * The client app as the experiment service sees it: "label(package)" and the version name.
 */
data class AppInfo(val applicationName: String, val applicationVersion: String?)
