// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of fragment_home_diagnosis_list up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_home_diagnosis_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.android.homed.decoration.R
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.pm_operate.diagnosis.view.HomeDiagnosisHeaderLayout

val Fragment.layout_app_bar: AppBarLayout get() = view!!.findViewById(R.id.layout_app_bar)
val Fragment.layout_swipe: SwipeRefreshLayout get() = view!!.findViewById(R.id.layout_swipe)
val Fragment.layout_back_top: View? get() = view?.findViewById(R.id.layout_back_top)
val Fragment.layout_home_diagnosis_header: HomeDiagnosisHeaderLayout get() = view!!.findViewById(R.id.layout_home_diagnosis_header)
