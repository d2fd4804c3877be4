/*
 * Declares ways to open an essay, either by id and type or by URL. Every open method takes a
 * Context, log params and a ResultListener2.
 */
package com.ss.android.homed.pi_essay;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;

@Module(className = "com.ss.android.homed.pm_essay.EssayServiceModule", packageName = "com.ss.android.homed.pm_essay")
public interface EssayService {

    void registerListener(EssayListener listener);

    /**
     * The id-based forms share context, id and type and differ only in their extras: plain log
     * params, an added IParams, or added ad log params.
     */
    void openEssay(Context context, int id, String type, ILogParams logparams, ResultListener2 listener);

    void openEssayByUrl(Context context, String url, ILogParams logparams, ResultListener2 listener);

    void openEssayWithParams(Context context, int id, String type, IParams params, ILogParams logparams, ResultListener2 listener);

    void openEssayWithAdLog(Context context, int id, String type, ILogParams logparams, IADLogParams adParams, ResultListener2 listener);
}
