package app.model

import android.view.animation.RotateAnimation

/**
 * Turns a view from [fromDegrees] to [toDegrees] about a pivot given, as RotateAnimation takes it,
 * by a type (absolute, relative to self or to parent) and a value for each axis.
 */
class ProgressAnimation(
    fromDegrees: Int,
    toDegrees: Int,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float
) : RotateAnimation(fromDegrees.toFloat(), toDegrees.toFloat(), pivotXType, pivotXValue, pivotYType, pivotYValue)
