package config

/** The subscription pages' base URL, to which the menu's paths and link ids are added. */
class UrlProvider {
    fun getUrl(): String = "https://web.portal.example/app/subscription/"
}
