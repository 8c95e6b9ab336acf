/*
 * Fetches the inquiry mail template and fills the placeholders in its body with the device model,
 * the OS release and the app version name. Fetching and formatting each run in their own try
 * block. A failure in either is logged and yields null, and a missing response also yields null.
 */
package app.data.repository

import android.os.Build
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.InquiryMailTemplate
import timber.log.Timber

class InquiryMailTemplateJob(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): InquiryMailTemplate? {
        //問い合わせのメールテンプレートの取得
        val inquiryMailTemplatesResponse = try {
            repository.staticApi.fetchInquiryMailTemplateAsync().await()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            null
        }
        //問い合わせのメールテンプレート内の文字の整形
        try {
            // A null response skips formatting entirely and returns null.
            return inquiryMailTemplatesResponse?.let { response ->

                val mailAddress: String = response.email
                val title: String = response.subject
                // Each ###n### marker is replaced wherever it occurs, and a null versionName
                // becomes an empty string.
                val mailBody = response.body
                    .replace("###1###", Build.MODEL)
                    .replace("###2###", Build.VERSION.RELEASE)
                    .replace(
                        "###3###",
                        App.getContext().packageManager.getPackageInfo(
                            App.getContext().packageName,
                            0
                        ).versionName ?: ""
                    )

                InquiryMailTemplate(mailAddress, title, mailBody)
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            return null
        }
    }
}
