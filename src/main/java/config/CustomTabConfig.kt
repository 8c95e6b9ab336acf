package config

/**
 * Browser used for the custom-tab login: the package of the custom tabs service to bind.
 */
class CustomTabConfig(val packageName: String)
