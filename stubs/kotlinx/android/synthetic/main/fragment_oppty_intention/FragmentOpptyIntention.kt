// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of fragment_oppty_intention up by id.
package kotlinx.android.synthetic.main.fragment_oppty_intention

import com.ss.android.homed.pm_im.R

