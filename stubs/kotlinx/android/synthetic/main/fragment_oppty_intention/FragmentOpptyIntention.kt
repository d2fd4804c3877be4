// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of fragment_oppty_intention up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_oppty_intention

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.drag.DragLayout

val Fragment.ivIntentionClose: ImageView? get() = view?.findViewById(R.id.ivIntentionClose)
val Fragment.tvIntensionSave: TextView? get() = view?.findViewById(R.id.tvIntensionSave)
val Fragment.dragLayout: DragLayout? get() = view?.findViewById(R.id.dragLayout)
val Fragment.rvIntension: RecyclerView? get() = view?.findViewById(R.id.rvIntension)
