// Stand-in for the PIA asset context (outside code): the base URI and asset name a page's PIA assets sit under.
package com.bytedance.pia;

import android.net.Uri;

import org.json.JSONObject;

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

    /** No PIA page bundle is held here, so no URL has a PIA manifest. */
    public static AssetContext load(String url) {
        return null;
    }

    public Uri uri() {
        return baseUri;
    }

    public Uri getPublicPath() {
        return baseUri;
    }

    public String getBasePath() {
        return baseUri.getPath();
    }

    public JSONObject manifest() {
        return null;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isMinimal() {
        return false;
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    public boolean isNsrEnabled() {
        return false;
    }

    public boolean isPrefetchEnabled() {
        return false;
    }

    public boolean isSmartPolyfillsEnabled() {
        return false;
    }
}
