package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ss.ttvideoengine.TTVideoEngine;

import java.io.IOException;

public class BundleFilePlaySource implements IPlaySource {
  private final String assetLookupKey;
  /**
   * Not parceled, so an instance rebuilt from a Parcel has a null descriptor until setupEngine
   * opens the asset again.
   */
  private AssetFileDescriptor fd;


    public BundleFilePlaySource(String assetLookupKey) {
        this.assetLookupKey = assetLookupKey;
    }

    public boolean canUseCache() {
        return false;
    }

    public String getSourceString() {
        return null;
    }

    public String tryToResolveUrl() {
        return "flutter_asset:///" + assetLookupKey;
    }

    public void setupEngine(TTVideoEngine engine, Context context) {
        try {
            // The descriptor is kept in a field; a previous one is closed before reopening. If the
            // asset is missing or compressed, the IOException is only printed and the engine gets
            // no data source.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
                fd = null;
            }
            fd = context.getAssets().openFd(assetLookupKey);
            // The start offset and declared length are passed because an asset descriptor can
            // point at a region inside a larger file rather than at the whole file.
            engine.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetLookupKey);
    }


    private BundleFilePlaySource(Parcel in) { assetLookupKey = in.readString(); }

    public static final Parcelable.Creator<BundleFilePlaySource> CREATOR = new Parcelable.Creator<BundleFilePlaySource>() {
        @Override
        public BundleFilePlaySource createFromParcel(Parcel parcel) {
            return new BundleFilePlaySource(parcel);
        }

        @Override
        public BundleFilePlaySource[] newArray(int size) {
            return new BundleFilePlaySource[size];
        }
    };


}
