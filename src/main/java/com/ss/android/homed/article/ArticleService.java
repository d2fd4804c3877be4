package com.ss.android.homed.article;

import com.bytedance.ies.sm.service.Module;
import android.content.Context;

import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * The article module's service: opening article pages, optionally with ad log params and a
 * result callback.
 */
@Module(className = "com.ss.android.homed.pm_article.ArticleServiceModule", packageName = "com.ss.android.homed.pm_article")
public interface ArticleService {

    void registerObserver(ArticleObserver observer);

    void openArticle(Context context, String url, ILogParams logParams);

    void openArticleWithCallback(Context context, String url, ILogParams logParams, ResultListener2 resultListener, IADLogParams adLogParams);
}
