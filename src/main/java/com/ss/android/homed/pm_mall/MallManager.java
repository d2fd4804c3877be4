package com.ss.android.homed.pm_mall;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.mall.MallCallback;
import com.ss.android.homed.mall.MallService;
import com.ss.android.homed.pi_basemodel.FeedMarker;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

import org.json.JSONObject;

/**
 * The mall service: mall pages and goods links are opened through the app's scheme router.
 */
public class MallManager implements MallService {

    private static class InstanceHolder {
        static final MallManager INSTANCE = new MallManager();
    }

    private MallCallback callback;

    private MallManager() {
    }

    public static MallManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerCallback(MallCallback callback) {
        this.callback = callback;
    }

    public MallCallback getCallback() {
        return callback;
    }

    /**
     * Opens the page the web page asks for: its "schema" link, else its "url".
     */
    @Override
    public void openMallPage(Context context, JSONObject extra) {
        if (context == null || extra == null) {
            return;
        }
        String link = extra.optString("schema");
        if (TextUtils.isEmpty(link)) {
            link = extra.optString("url");
        }
        if (!TextUtils.isEmpty(link)) {
            SchemeEntry.open(context, Uri.parse(link));
        }
    }

    /**
     * Opens the goods link given as key; true when a page was opened.
     */
    @Override
    public boolean handleMallAction(Context context, String type, String key, FeedMarker marker, ILogParams logParams) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        if (logParams != null && !TextUtils.isEmpty(type)) {
            logParams.tryPut("source", type);
        }
        return SchemeEntry.open(context, Uri.parse(key), logParams) != null;
    }
}
