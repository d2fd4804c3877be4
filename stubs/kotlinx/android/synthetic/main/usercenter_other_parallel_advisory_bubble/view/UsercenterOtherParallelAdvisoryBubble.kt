// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): looks the view of usercenter_other_parallel_advisory_bubble up by id.
package kotlinx.android.synthetic.main.usercenter_other_parallel_advisory_bubble.view

import android.view.View
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.R

val View.tv_advisory: TextView? get() = findViewById(R.id.tv_advisory)
