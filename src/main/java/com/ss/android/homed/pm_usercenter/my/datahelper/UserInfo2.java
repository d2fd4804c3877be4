/*
 * Carries the profile data for the user-info row of the "my" page: plain string fields, a title
 * list, a header label, an avatar image list and log parameters. buildTitleSpan turns a nickname
 * into a styled Spanned whose trailing segment depends on the state that UserCenterManager
 * reports. equals compares most fields through their getters. The item reports the user-info view
 * type and one fixed key through ListItem.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.UserTitleList;
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

import java.util.Objects;

public class UserInfo2 implements ListItem {

    /**
     * Static redirect passed to PatchProxy.proxy in setLabel, buildTitleSpan and equals; a
     * supported proxy result short-circuits those bodies.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String name;
    private String userCode;
    private String age;
    private String bio;
    private String address;
    private String phone;
    private String company;
    private String position;
    private String city;
    private String school;
    /**
     * Only buildTitleSpan assigns this field, never a setter, so it stays null until that method
     * runs with a non-empty nickname.
     */
    private Spanned titleSpan;
    private UserTitleList titleList;
    private UserHeaderData label;
    private ImageList avatar;
    private ILogParams logParams;

    /**
     * Returns the constant that MyViewHolderFactory uses for user-info rows.
     */
    @Override
    public int getItemType() {
        return MyViewHolderFactory.typeUserInfo;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A label equal by Objects.equals, with null matching null, leaves the field untouched, so the
     * reference set earlier is kept; only a differing label replaces it.
     */
    public void setLabel(UserHeaderData label) {
        if (PatchProxy.proxy(new Object[]{label}, this, quickRedirect, false, 57141).isSupported) {
            return;
        }
        if (Objects.equals(this.label, label)) {
            return;
        }
        this.label = label;
    }

    public UserHeaderData getLabel() {
        return label;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public ILogParams getLogParams() {
        return logParams;
    }

    public void setLogParams(ILogParams logParams) {
        this.logParams = logParams;
    }

    public ImageList getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageList avatar) {
        this.avatar = avatar;
    }

    public Spanned getTitleSpan() {
        return titleSpan;
    }

    /**
     * A null or empty nickname sets titleSpan to null, so a span from an earlier call is not kept.
     */
    public void buildTitleSpan(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, quickRedirect, false, 57142).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(nickName)) {
            // The nickname goes in at size 14, followed by two spaces and then a size-13 segment.
            // The VIP check takes precedence over isEnabled, and when neither holds no segment is
            // added, so the span ends with the two spaces.
            SpannableBuilder titleSpan = new SpannableBuilder();
            SpanUtils.appendStyledText(titleSpan, nickName, 14, Color.parseColor(""), false);
            titleSpan.append("  ");

            if (UserCenterManager.getInstance().isVipUser()) {
                SpanUtils.appendStyledText(titleSpan, "", 13, Color.parseColor(""), false);
            } else if (UserCenterManager.getInstance().isEnabled()) {
                SpanUtils.appendStyledText(titleSpan, "", 13, Color.parseColor(""), false);
            }

            // The field is replaced only after the whole span has been built.
            this.titleSpan = titleSpan;
        } else {
            this.titleSpan = null;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public UserTitleList getTitleList() {
        return titleList;
    }

    public void setTitleList(UserTitleList titleList) {
        this.titleList = titleList;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String code) {
        this.userCode = code;
    }

    /**
     * Compares fourteen fields through their getters with Objects.equals. titleList is not part of
     * the comparison, so two items that differ only there count as equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {o}, this, quickRedirect, false, 57140);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }

        if (!(o instanceof UserInfo2)) {
            return false;
        }

        UserInfo2 other = (UserInfo2) o;
        // isEqual is true once any getter pair differs, and the result is its negation; for
        // example, two items with the same name but ages "20" and "21" give false.
        boolean isEqual = !Objects.equals(getName(), other.getName())
                || !Objects.equals(getBio(), other.getBio())
                || !Objects.equals(getAddress(), other.getAddress())
                || !Objects.equals(getLabel(), other.getLabel())
                || !Objects.equals(getPhone(), other.getPhone())
                || !Objects.equals(getCompany(), other.getCompany())
                || !Objects.equals(getPosition(), other.getPosition())
                || !Objects.equals(getCity(), other.getCity())
                || !Objects.equals(getSchool(), other.getSchool())
                || !Objects.equals(getLogParams(), other.getLogParams())
                || !Objects.equals(getAvatar(), other.getAvatar())
                || !Objects.equals(getTitleSpan(), other.getTitleSpan())
                || !Objects.equals(getAge(), other.getAge())
                || !Objects.equals(getUserCode(), other.getUserCode());

        return !isEqual;
    }

    /**
     * All UserInfo2 items share this key string.
     */
    @Override
    public String getPrimeKey() {
        return "ITEM_TYPE_USER_INFO";
    }
}
