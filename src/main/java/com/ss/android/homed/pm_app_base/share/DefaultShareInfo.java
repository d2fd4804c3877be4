/*
 * Fixed share content: a constant title and summary string, plus int getters that return the
 * drawable id R.drawable.share_default_user_icon. The class holds no fields, so its output never
 * varies between instances.
 */
package com.ss.android.homed.pm_app_base.share;

import com.ss.android.homed.pm_app_base.R;
import com.evsaria.android.mi.baseshare.info.ShareInfo;

public class DefaultShareInfo implements ShareInfo {


    public DefaultShareInfo(){
    }

    @Override
    public String getTitle() {
        return "住小帮";
    }

    @Override
    public String getSummary() {
        return "住小帮您的生活小帮手";
    }

    @Override
    public int getType() {
        return R.drawable.share_default_user_icon;
    }

    @Override
    public int getWidth() {
        return R.drawable.share_default_user_icon;
    }

    @Override
    public int getHeight() {
        return R.drawable.share_default_user_icon;
    }


}
