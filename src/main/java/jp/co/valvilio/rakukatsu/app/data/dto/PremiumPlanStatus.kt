/*
 * Holds a premium plan's name, fee, option and dates; the renewal date and next month's fee may be
 * absent.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.PlanOption
import org.threeten.bp.LocalDate

data class PremiumPlanStatus(
    val planName: String,
    val fee: Int, // プレミアムプランの料金
    val expireDate: LocalDate, // 有効期限
    val renewalDate: LocalDate?, // 更新日
    val planOption: PlanOption,
    val nextMonthFee: Int?, // 翌月料金
)
