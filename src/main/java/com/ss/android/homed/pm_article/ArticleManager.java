/*
 * Opens articles by URL through SchemeEntry. Both public open methods funnel into open, which
 * rejects a null context or an empty URL. Otherwise an open counts as done when SchemeEntry
 * returns non-null. Only openArticleWithCallback reports that outcome. The single instance and the
 * one observer it holds are shared by every caller of getInstance.
 */
package com.ss.android.homed.pm_article;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.article.ArticleObserver;
import com.ss.android.homed.article.ArticleService;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

/**
 * The article service: an article is opened from its link through the app's scheme router, which
 * shows web links in the app's browser and app links in their own pages.
 */
public class ArticleManager implements ArticleService {
    public static final int ERROR_NOT_OPENED = -1;

    /**
     * The holder class is initialized, and the instance created, only on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        static final ArticleManager INSTANCE = new ArticleManager();
    }

    private ArticleObserver observer;

    private ArticleManager() {
    }

    public static ArticleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerObserver(ArticleObserver observer) {
        // Only one observer is kept; a later registration replaces the earlier one.
        this.observer = observer;
    }

    public ArticleObserver getObserver() {
        return observer;
    }

    @Override
    public void openArticle(Context context, String url, ILogParams logParams) {
        open(context, url, logParams, null);
    }

    @Override
    public void openArticleWithCallback(Context context, String url, ILogParams logParams, ResultListener2 resultListener, IADLogParams adLogParams) {
        boolean opened = open(context, url, logParams, adLogParams);
        if (resultListener != null) {
            // Success reports code 0, and anything else reports ERROR_NOT_OPENED; for example, an
            // empty url gives onResult(false, -1).
            resultListener.onResult(opened, opened ? 0 : ERROR_NOT_OPENED);
        }
    }

    private boolean open(Context context, String url, ILogParams logParams, IADLogParams adLogParams) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Uri.parse does not validate the string, so whether an unusual URL opens is left to
        // SchemeEntry.
        return SchemeEntry.open(context, Uri.parse(url), logParams, adLogParams) != null;
    }
}
