/*
 * Holds a start and an end date, both marked with BindingScope.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import app.base.BindingScope
import java.util.Date

data class Gateway (
        @BindingScope val startDate: Date,
        @BindingScope val endDate: Date )
