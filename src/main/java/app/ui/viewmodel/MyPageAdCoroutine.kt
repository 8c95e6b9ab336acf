package app.ui.viewmodel

import app.data.repository.StaticDataRepository

/** The my-page ad banner's image and link. */
class MyPageAd(val image: String, val link: String)

/**
 * Reads the first my-page banner of init-contents that has both an image and a link; throws when
 * there is none.
 */
suspend fun myPageAdCoroutine(repository: StaticDataRepository): MyPageAd {
    val banner = repository.staticApi.initContentsAsync().await().myPage.adsBannerDiaporama.orEmpty()
        .filterNotNull().first { it.image != null && it.link != null }
    return MyPageAd(banner.image!!, banner.link!!)
}
