package com.evsaria.android.uikit.sp

/**
 * Base of a module's preference-file names: each file is named "<getSpName()>_<file>".
 */
abstract class BaseSpConstants {

    abstract fun getSpName(): String

    fun getSpFileName(file: String): String {
        return getSpName() + "_" + file
    }
}
