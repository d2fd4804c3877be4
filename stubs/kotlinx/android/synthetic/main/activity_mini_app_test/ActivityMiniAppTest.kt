// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of activity_mini_app_test up by id in the activity.
package kotlinx.android.synthetic.main.activity_mini_app_test

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.ss.android.homed.project.R

val Activity.etInput: EditText get() = findViewById<EditText>(R.id.etInput)!!
val Activity.btn_scan: Button get() = findViewById<Button>(R.id.btn_scan)!!
