/*
 * Opens essay pages and reports the outcome. The three id-based entry points all go through
 * openRoute, which builds a router request for "//essay" with whichever optional extras they pass.
 * openEssayByUrl instead hands the parsed link to SchemeEntry. Every entry point ends in report,
 * which gives the per-call listener true with code 0 or false with code -1. The registered
 * EssayListener is held apart and is only returned by getListener.
 */
package com.ss.android.homed.pm_essay;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_essay.EssayListener;
import com.ss.android.homed.pi_essay.EssayService;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

/**
 * The essay service: an essay link goes through the app's scheme router; an essay given by id and
 * type goes to the essay route of the app's router. Each open reports to its listener whether a
 * page was opened.
 */
public class EssayManager implements EssayService {
    public static final String ROUTE_ESSAY = "//essay";
    /**
     * Code given to the per-call listener when nothing opened; a successful open reports 0.
     */
    public static final int ERROR_NOT_OPENED = -1;

    private static class InstanceHolder {
        static final EssayManager INSTANCE = new EssayManager();
    }

    private EssayListener listener;

    private EssayManager() {
    }

    public static EssayManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerListener(EssayListener listener) {
        this.listener = listener;
    }

    public EssayListener getListener() {
        return listener;
    }

    @Override
    public void openEssay(Context context, int id, String type, ILogParams logparams, ResultListener2 listener) {
        report(listener, openRoute(context, id, type, null, logparams, null));
    }

    @Override
    public void openEssayByUrl(Context context, String url, ILogParams logparams, ResultListener2 listener) {
        // Short-circuits: a null context or empty URL reports false without parsing. Otherwise the
        // open counts as successful only when SchemeEntry.open returns non-null.
        boolean opened = context != null && !TextUtils.isEmpty(url)
                && SchemeEntry.open(context, Uri.parse(url), logparams) != null;
        report(listener, opened);
    }

    @Override
    public void openEssayWithParams(Context context, int id, String type, IParams params, ILogParams logparams, ResultListener2 listener) {
        report(listener, openRoute(context, id, type, params, logparams, null));
    }

    @Override
    public void openEssayWithAdLog(Context context, int id, String type, ILogParams logparams, IADLogParams adParams, ResultListener2 listener) {
        report(listener, openRoute(context, id, type, null, logparams, adParams));
    }

    /**
     * Returns false without building a request when the context is null; otherwise the boolean
     * from the request's final call becomes the result.
     */
    private boolean openRoute(Context context, int id, String type, IParams params, ILogParams logParams, IADLogParams adParams) {
        if (context == null) {
            return false;
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_ESSAY);
        // The id is sent in every case, even 0 or a negative value; only the type and the extras
        // are optional.
        request.a("essay_id", id);
        if (!TextUtils.isEmpty(type)) {
            request.a("essay_type", type);
        }
        if (params != null) {
            request.a("params", params);
        }
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        if (adParams != null) {
            request.a("ad_log_params", adParams);
        }
        return request.a();
    }

    /**
     * With a null listener the outcome goes nowhere, but the open itself has already been
     * attempted.
     */
    private static void report(ResultListener2 listener, boolean opened) {
        if (listener != null) {
            listener.onResult(opened, opened ? 0 : ERROR_NOT_OPENED);
        }
    }
}
