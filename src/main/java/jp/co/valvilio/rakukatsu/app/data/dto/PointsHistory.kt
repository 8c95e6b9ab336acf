package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Sealed base type with no members, so the set of its subclasses is fixed at compile time.
 */
sealed class PointsHistory
