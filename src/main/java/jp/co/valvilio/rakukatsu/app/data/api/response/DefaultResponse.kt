/*
 * Holds a response whose only field is a nullable, mutable integer id.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class DefaultResponse(
        var id : Int?
)
{

}
