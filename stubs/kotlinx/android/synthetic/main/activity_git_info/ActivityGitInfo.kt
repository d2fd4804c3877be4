// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of activity_git_info up by id in the activity.
package kotlinx.android.synthetic.main.activity_git_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.homed.project.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.text_branch: TextView get() = findViewById<TextView>(R.id.text_branch)!!
val Activity.text_commit: TextView get() = findViewById<TextView>(R.id.text_commit)!!
val Activity.text_author: TextView get() = findViewById<TextView>(R.id.text_author)!!
val Activity.text_date: TextView get() = findViewById<TextView>(R.id.text_date)!!
