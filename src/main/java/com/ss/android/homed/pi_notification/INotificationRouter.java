package com.ss.android.homed.pi_notification;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;

import org.json.JSONObject;

/**
 * ルータインタフェース
 */
public interface INotificationRouter {

    /**
     * URIのパース
     *
     * @param pContext コンテキスト
     * @param pUri     　URI
     */
    UriHandler resolveUri(final Context pContext, final Uri pUri);

    /**
     * URIのパース
     *
     * @param pContext コンテキスト
     * @param pUri     　URI
     * @param pLogParams　ログ用パラメータ
     * @return　パース結果
     */
    UriHandler resolveUriWithLog(final Context pContext, final Uri pUri, final ILogParams pLogParams);

    /**
     * ログの送信
     *
     * @param pEvent    　event-名
     * @param pJosn     パラメータ
     * @param pCallback 　コールバック
     */
    void trackImpression(final String pEvent, final JSONObject pJosn, final ImpressionCallback pCallback);

    /**
     * Activityを取得
     *
     * @return Activity
     */
    Activity getActivity();
}
