// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of usercenter_fragment_business_rank up by id in the fragment's view.
package kotlinx.android.synthetic.main.usercenter_fragment_business_rank

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R

val Fragment.rank_lbs_value_center_view: TextView? get() = view?.findViewById(R.id.rank_lbs_value_center_view)
val Fragment.rank_lbs_value_rv: RecyclerView? get() = view?.findViewById(R.id.rank_lbs_value_rv)
val Fragment.rank_lbs_value_close_btn: ImageView? get() = view?.findViewById(R.id.rank_lbs_value_close_btn)
