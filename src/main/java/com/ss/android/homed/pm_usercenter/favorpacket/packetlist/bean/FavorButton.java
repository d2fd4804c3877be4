/*
 * Holds one button's word, description, integer type and jump URL, and carries them across Android
 * Parcels. writeToParcel emits the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals and hashCode both cover all
 * four fields, so buttons with the same contents compare equal. writeToParcel, equals and
 * createFromParcel defer to PatchProxy.proxy first when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class FavorButton implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String buttonWord;
    private String buttonDesc;
    private int buttonType;
    private String jumpUrl;

    public FavorButton() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (string, string, int, string); changing the
     * order on one side only would shift every later read.
     */
    public FavorButton(Parcel in) {
        buttonWord = in.readString();
        buttonDesc = in.readString();
        buttonType = in.readInt();
        jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public void setButtonWord(String buttonWord) {
        this.buttonWord = buttonWord;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy handles the call, nothing is written to the parcel here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 54558).isSupported) {
            return;
        }
        dest.writeString(buttonWord);
        dest.writeString(buttonDesc);
        dest.writeInt(buttonType);
        dest.writeString(jumpUrl);
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = FavorButton.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54557);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // This compares getClass() rather than using instanceof, so an instance of a subclass
        // never equals a plain FavorButton.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FavorButton that = (FavorButton) o;
        // Objects.equals lets null match null; for example, two buttons with type 1, a null
        // description and the same word and URL are equal.
        return buttonType == that.buttonType && Objects.equals(buttonWord, that.buttonWord) && Objects.equals(buttonDesc, that.buttonDesc) && Objects.equals(jumpUrl, that.jumpUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal buttons always produce equal
        // hash codes.
        return Objects.hash(buttonWord, buttonDesc, buttonType, jumpUrl);
    }

    public static final Parcelable.Creator<FavorButton> CREATOR = new Parcelable.Creator<FavorButton>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FavorButton createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 54556);
            if (proxy.isSupported) {
                return (FavorButton) proxy.result;
            }
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new FavorButton(in);
        }

        @Override
        public FavorButton[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed array reads.
            return new FavorButton[size];
        }
    };
}
