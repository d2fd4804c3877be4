/*
 * Image data model holding a remote url, a local uri, a list of url items, a uri, a size and a
 * type. It can move between components both as an Android Parcelable and through Java
 * serialization. writeToParcel and the Parcel constructor must stay in step: the same seven fields
 * in the same order, with url_list written as a typed list and read back through UrlItem.CREATOR.
 * The transient fields take part in neither form.
 */
package com.evsaria.android.uikit.image;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class Image implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps serialized instances readable as long as the class shape stays compatible; change it
     * only when an incompatible change is intended.
     */
    private static final long serialVersionUID = -840134817432261960L;
    public String url;
    public String local_uri;
    public List<UrlItem> url_list;
    public String uri;
    public int height;
    public int width;
    public int type;

    public Image() {
    }

    /**
     * Builds an image that isLocal reports as local whenever localUri is non-empty; the remote
     * fields stay null and both sizes stay 0.
     */
    public Image(String localUri, int type) {
        this.local_uri = localUri;
        this.type = type;
    }

    public boolean isGif() {
        return type == 2;
    }

    /**
     * True when local_uri is neither null nor empty; url and url_list are not checked, so an image
     * with both local and remote sources counts as local.
     */
    public boolean isLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80100);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(local_uri);
    }

    /**
     * Transient, so Java serialization skips both fields and writeToParcel does not write them.
     * Any copy made from either form comes back with false and null.
     */
    public transient boolean isOpenSystrace;
    public transient JSONObject extras;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that Image(Parcel) reads, so a new field has to be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 80101).isSupported) {
            return;
        }
        dest.writeString(this.url);
        dest.writeString(this.local_uri);
        dest.writeTypedList(this.url_list);
        dest.writeString(this.uri);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.type);
    }

    public Image(Parcel in) {
        this.url = in.readString();
        this.local_uri = in.readString();
        // Rebuilds the list through UrlItem.CREATOR to match writeTypedList above; a null list
        // written there comes back as null.
        this.url_list = in.createTypedArrayList(UrlItem.CREATOR);
        this.uri = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Image createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 80097);
            if (result.isSupported) {
                return (Image) result.result;
            }
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * One entry of url_list, carrying a single url; it parcels that one string and has its own
     * serialization id.
     */
    public static class UrlItem implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -5280086768898673942L;

        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 80099).isSupported) {
                return;
            }
            dest.writeString(this.url);
        }

        public UrlItem() {
        }

        public UrlItem(Parcel in) {
            this.url = in.readString();
        }

        public static final Parcelable.Creator<UrlItem> CREATOR = new Parcelable.Creator<UrlItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UrlItem createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 80098);
                if (result.isSupported) {
                    return (UrlItem) result.result;
                }
                return new UrlItem(source);
            }

            @Override
            public UrlItem[] newArray(int size) {
                return new UrlItem[size];
            }
        };
    }
}
