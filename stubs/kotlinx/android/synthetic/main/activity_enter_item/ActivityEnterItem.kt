// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of activity_enter_item up by id in the activity.
package kotlinx.android.synthetic.main.activity_enter_item

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.project.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.et_gid: EditText get() = findViewById<EditText>(R.id.et_gid)!!
val Activity.edit_vid: EditText get() = findViewById<EditText>(R.id.edit_vid)!!
val Activity.et_info: EditText get() = findViewById<EditText>(R.id.et_info)!!
val Activity.recycler_project: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_project)!!
