package com.ss.android.homed.pm_operate.diagnosis.housetype

/** Formats the house-type page's values for its fields. */
object HouseTypeFormatter {

    /** An area without a trailing ".0" (90.0 -> "90", 90.5 -> "90.5"). */
    fun formatArea(area: Float): String {
        return java.math.BigDecimal(area.toString()).stripTrailingZeros().toPlainString()
    }
}
