/*
 * Turns JSON events into calls on one DownloadEventHandler, a HomepageItem built around the given
 * listener. Each event method takes the event's "data" object, parses it into an AdDownloadModel
 * and builds a config from it with DownloadConfigFactory. Download events also get a model and a
 * controller from the other two factories. Lifecycle calls are passed straight through. Instances
 * come only from create, since the constructor is private.
 */
package com.ss.android.adwebview.download;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class AdWebViewDownloadBridge {
    /**
     * Shared with the handler; here it is only checked in handleAppStatus, which does nothing
     * while it is null.
     */
    private DownloadEventListener listener;
    private DownloadEventHandler handler;

    public static final String TAG = AdWebViewDownloadBridge.class.getSimpleName();
    private AdWebViewDownloadBridge(DownloadEventListener listener) {
        this.listener = listener;
        // Created once per bridge, so every event and lifecycle call reaches the same handler.
        handler = new HomepageItem(listener);
    }

    public static AdWebViewDownloadBridge create(DownloadEventListener listener) {
        return new AdWebViewDownloadBridge(listener);
    }

    public void attach(Context context) {
        handler.attach(context);
    }

    public void onResume() {
        handler.onResume();
    }

    public void onPause() {
        handler.onPause();
    }

    public void handleDownloadClick(Context context, JSONObject event) {
        if (context == null || event == null) {
            return;
        }
        // optJSONObject gives null when "data" is absent or not an object, and that null is passed
        // on to parseJson and the handler as is.
        JSONObject data = event.optJSONObject("data");
        AdDownloadModel downloadModel = new AdDownloadModel();
        downloadModel.parseJson(data);
        com.ss.android.downloadad.api.a.c configModel = DownloadConfigFactory.createConfig(downloadModel);
        handler.handleClickEvent(context, configModel, data);
    }

    public void handleDownloadEvent(Context context, JSONObject event) {
        if (context == null || event == null) {
            return;
        }
        JSONObject data = event.optJSONObject("data");
        int cardType = resolveCardType(data);

        AdDownloadModel downloadModel = new AdDownloadModel();
        downloadModel.parseJson(data);
        // The config is built before the default event tag below is applied, so only the model and
        // controller built afterwards see that tag.
        com.ss.android.downloadad.api.a.c configModel = DownloadConfigFactory.createConfig(downloadModel);
        // Example: data {"source":"news"} resolves to card type 1, so an empty event tag becomes
        // "detail_immersion_ad"; missing data gives 0 and leaves the tag alone.
        if (TextUtils.isEmpty(downloadModel.getEventTag()) && cardType == 1) {
            downloadModel.setEventTag("detail_immersion_ad");
        }
        com.ss.android.downloadad.api.a.b modelModel = DownloadModelFactory.createModel(downloadModel);
        com.ss.android.downloadad.api.a.a controller = DownloadControllerFactory.createController(downloadModel);
        handler.handleDownloadEvent(context, configModel, modelModel, controller, data);
    }

    public void handleAppEvent(JSONObject event) {
        if (event == null) {
            return;
        }
        JSONObject data = event.optJSONObject("data");
        AdDownloadModel downloadModel = new AdDownloadModel();
        downloadModel.parseJson(data);
        com.ss.android.downloadad.api.a.c configModel = DownloadConfigFactory.createConfig(downloadModel);
        handler.handleAppEvent(configModel, data);
    }

    public void handleAppStatus(JSONObject event) {
        // Unlike the other entry points, app status is dropped when the bridge was created with a
        // null listener.
        if (event == null || this.listener == null) {
            return;
        }
        JSONObject data = event.optJSONObject("data");
        AdDownloadModel downloadModel = new AdDownloadModel();
        downloadModel.parseJson(data);
        com.ss.android.downloadad.api.a.c configModel = DownloadConfigFactory.createConfig(downloadModel);
        handler.handleAppStatus(configModel, data);
    }


    // 0 for missing data, 2 for a supported source, otherwise 1
    private int resolveCardType(JSONObject data) {
        if (data == null) {
            return 0;
        }

        int cardType = 0;
        if (isFromSupportedSource(data)) {
            cardType = 2;
        }
        if (cardType == 0) {
            cardType = 1;
        }

        return cardType;
    }

    /**
     * True for the four listed sources or, failing that, when card_type is 3. optString returns an
     * empty string for a missing source, so {"card_type":3} alone counts as supported.
     */
    private boolean isFromSupportedSource(JSONObject data) {
        String source = data.optString("source");
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "pgc":
                case "recommend":
                case "game_room":
                case "light_page":
                    return true;
            }
        }
        return data.optInt("card_type") == 3;
    }
}
