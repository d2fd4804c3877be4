// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of dialog_add_vx up by id.
package kotlinx.android.synthetic.main.dialog_add_vx

import com.ss.android.homed.pm_im.R

val android.app.Dialog.edit_contact: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.edit_contact)
val android.app.Dialog.iv_close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_close)
val android.app.Dialog.text_edit_contact_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.text_edit_contact_title)
val android.app.Dialog.text_hint: com.ss.android.homed.uikit.textview.SSTextView get() = findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.text_hint)
val android.app.Dialog.tv_submit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_submit)
