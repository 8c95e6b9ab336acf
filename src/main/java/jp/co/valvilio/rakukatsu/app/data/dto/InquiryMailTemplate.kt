/*
 * Holds a mutable address, subject and body for an inquiry mail.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class InquiryMailTemplate(
    var email: String,
    var subject: String,
    var body: String
)
