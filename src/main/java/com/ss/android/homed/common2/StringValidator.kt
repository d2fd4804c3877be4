package com.ss.android.homed.common2

import android.text.TextUtils

class StringValidator {
    companion object {
        /**
         * An empty value and "-1" are both treated as invalid.
         */
        @JvmStatic
        fun isValid(sequence: String?): Boolean {
            // Null and empty strings both fail here, so a null sequence never reaches the "-1"
            // check.
            if (TextUtils.isEmpty(sequence)) return false
            return TextUtils.equals(sequence, "-1").not()
        }
    }
}
