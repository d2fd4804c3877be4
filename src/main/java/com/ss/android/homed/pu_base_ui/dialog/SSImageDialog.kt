/*
 * Declares a dialog class that only defines two enums, one for dialog style and one for button
 * colour.
 */
package com.ss.android.homed.pu_base_ui.dialog

import androidx.appcompat.app.AppCompatDialog

class SSImageDialog protected constructor() : AppCompatDialog(null) {
    enum class Style {
        REMIND,
        WARN,
        MENU
    }

    enum class ButtonStyle{
        BLUE,
        GRAY,
        RED;
    }


}
