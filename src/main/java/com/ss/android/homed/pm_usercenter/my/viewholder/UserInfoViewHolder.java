package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.UserHeaderData;
import com.ss.android.homed.pm_usercenter.my.datahelper.UserInfo2;

/**
 * The user card at the top of the "my" tab: avatar, name line, signature and the entries to the
 * user's page, profile editing, messages, settings and the label's page. The links come from the
 * UserInfo2 item (position: user page, company: edit profile, school: messages, city: settings).
 */
public class UserInfoViewHolder extends BaseMyViewHolder {
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView bioView;
    TextView editView;
    ImageView messageView;
    ImageView settingView;
    TextView labelView;
    SimpleDraweeView backgroundView;

    public UserInfoViewHolder(ViewGroup parent, int viewType, FavorActionListener adapter) {
        super(parent, R.layout.uc_my_item_user_info, viewType, adapter);
        avatarView = itemView.findViewById(R.id.sdv_my_avatar);
        nameView = itemView.findViewById(R.id.tv_my_name);
        bioView = itemView.findViewById(R.id.tv_my_bio);
        editView = itemView.findViewById(R.id.tv_my_edit);
        messageView = itemView.findViewById(R.id.iv_my_message);
        settingView = itemView.findViewById(R.id.iv_my_setting);
        labelView = itemView.findViewById(R.id.tv_my_label);
        backgroundView = itemView.findViewById(R.id.sdv_my_background);
        avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    @Override
    public void bindData(int position, MyPageDataHelper dataHelper) {
        if (dataHelper == null) {
            return;
        }
        UserInfo2 info = dataHelper.getItem(position);
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            avatarView.setImageURI(info.getAddress());
        }
        if (!TextUtils.isEmpty(info.getAge())) {
            backgroundView.setImageURI(info.getAge());
        }
        if (info.getTitleSpan() != null) {
            nameView.setText(info.getTitleSpan());
        } else {
            nameView.setText(info.getName());
        }
        bioView.setText(info.getBio());
        bioView.setVisibility(TextUtils.isEmpty(info.getBio()) ? View.GONE : View.VISIBLE);
        UserHeaderData label = info.getLabel();
        labelView.setVisibility(label != null && !TextUtils.isEmpty(label.getHomeUrl()) ? View.VISIBLE : View.GONE);
        // Listeners capture the item of this bind, so a recycled card opens the current links.
        avatarView.setOnClickListener(new UserInfoViewHolder$6(this, info));
        editView.setOnClickListener(new UserInfoViewHolder$7(this, info));
        messageView.setOnClickListener(new UserInfoViewHolder$8(this, info));
        settingView.setOnClickListener(new UserInfoViewHolder$9(this, info));
        nameView.setOnClickListener(new UserInfoViewHolder$10(this, info));
        labelView.setOnClickListener(new UserInfoViewHolder$11(this, info));
    }

    /** Opens url with the item's log params; an empty url does nothing. */
    void open(String url, UserInfo2 info) {
        if (adapter != null && !TextUtils.isEmpty(url)) {
            adapter.openSchemeWithLog(url, info != null ? info.getLogParams() : null);
        }
    }
}
