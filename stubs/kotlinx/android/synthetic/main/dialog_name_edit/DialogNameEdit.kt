// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of dialog_name_edit up by id.
package kotlinx.android.synthetic.main.dialog_name_edit

import com.ss.android.homed.pm_im.R

val android.app.Dialog.edit_call_name: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.edit_call_name)
val android.app.Dialog.iv_close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_close)
val android.app.Dialog.pb_loading: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.pb_loading)
val android.app.Dialog.tv_name_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name_count)
val android.app.Dialog.tv_submit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_submit)
