/*
 * Plain holder for an inquiry message's BCC, subject and body, each nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class EventInquiryTemplate(
    val bcc :String?,
    val subject :String?,
    val body :String?
)
