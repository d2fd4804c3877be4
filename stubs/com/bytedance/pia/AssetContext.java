// Stand-in for the PIA asset context (outside code): the base URI and asset name a page's PIA assets sit under.
package com.bytedance.pia;

import android.net.Uri;

public class AssetContext {
    private final Uri baseUri;
    private final String assetName;

    public AssetContext(Uri baseUri, String assetName) {
        this.baseUri = baseUri;
        this.assetName = assetName;
    }

    public Uri getBaseUri() {
        return baseUri;
    }

    public String getAssetName() {
        return assetName;
    }
}
