// Stand-in for the Kotlin Android Extensions synthetic view accessors (build-plugin output, not served any more): each property looks its view of usercenter_other_toolbar_layout up by id.
package kotlinx.android.synthetic.main.usercenter_other_toolbar_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evsaria.android.uikit.view.AvatarView
import com.ss.android.homed.pm_usercenter.R

val View.title_bar_layout: View? get() = findViewById(R.id.title_bar_layout)
val View.back_layout: View? get() = findViewById(R.id.back_layout)
val View.follow_layout: View? get() = findViewById(R.id.follow_layout)
val View.iv_other_share: ImageView? get() = findViewById(R.id.iv_other_share)
val View.iv_other_more: ImageView? get() = findViewById(R.id.iv_other_more)
val View.illegal_layout: View? get() = findViewById(R.id.illegal_layout)
val View.tv_other_name: TextView? get() = findViewById(R.id.tv_other_name)
val View.avatar_other_avatar_img: AvatarView? get() = findViewById(R.id.avatar_other_avatar_img)
val View.other_back_img: ImageView? get() = findViewById(R.id.other_back_img)
val View.other_back_bg_img: View? get() = findViewById(R.id.other_back_bg_img)
val View.tv_follow: TextView? get() = findViewById(R.id.tv_follow)
val View.follow_image: ImageView? get() = findViewById(R.id.follow_image)
