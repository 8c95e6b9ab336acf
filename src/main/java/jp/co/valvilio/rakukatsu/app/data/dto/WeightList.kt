/*
 * Bundles target text and its display form, an optional average, optional weight entries and user
 * plans, and two availability flags.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class WeightList(val target:String,
                      val displayTarget:String,
                      val average:String?,
                      val list: List<Weight>?,
                      val isAvailable:Boolean,
                      val isEnterable:Boolean,
                      val userPlan: List<UserPlan>?)
