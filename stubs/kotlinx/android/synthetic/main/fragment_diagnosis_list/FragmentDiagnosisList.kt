// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of fragment_diagnosis_list up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_diagnosis_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.homed.decoration.R

val Fragment.recycler_list: RecyclerView get() = view!!.findViewById(R.id.recycler_list)
