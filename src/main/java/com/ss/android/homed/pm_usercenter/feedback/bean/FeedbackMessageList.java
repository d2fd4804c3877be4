/*
 * A FeedbackMessage ArrayList that also declares itself Parcelable. writeToParcel writes nothing
 * and the Parcel constructor reads nothing, so the two stay matched and the parcel holds no list
 * elements.
 */
package com.ss.android.homed.pm_usercenter.feedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class FeedbackMessageList extends ArrayList<FeedbackMessage> implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedbackMessageList() {

    }

    protected FeedbackMessageList(Parcel in) {

    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flag) {

    }

    public static final Creator<FeedbackMessageList> CREATOR = new Creator() {

        @Override
        public FeedbackMessageList createFromParcel(Parcel in) {

            // A supported patch result replaces the freshly built list.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 54926);
            if (result.isSupported) {
                return (FeedbackMessageList) result.result;
            }

            // Goes through the Parcel constructor, which consumes no bytes from in.
            return new FeedbackMessageList(in);
        }

        @Override
        public FeedbackMessageList[] newArray(int size) {
            return new FeedbackMessageList[size];
        }
    };
}
