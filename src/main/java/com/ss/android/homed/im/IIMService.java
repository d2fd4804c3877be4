/*
 * Contract of the IM module, bound by @Module to a class in pm_im. The host supplies an
 * IMServiceHost through init; the other methods cover login and logout, conversation pages,
 * unread-count callbacks, the latest message and image URL conversion.
 */
package com.ss.android.homed.im;

import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.im.IMInstanceHolder;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.im.ImMessage;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.evsaria.android.utils.image.ImageTpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Module(className = "com.ss.android.homed.pm_im.IMServiceModule", packageName = "com.ss.android.homed.pm_im")
public interface IIMService {

    void init(IMServiceHost depend);

    void login();

    void logout();

    void openConversationList(Context context, ILogParams logParams);

    IMLogBuilder openIM();

    /**
     * A history conversation is picked by a numeric long id.
     */
    void openHistoryIM(Context context, long conversationId, ILogParams logParams);

    void createHelperConversation(Context context, QueryParams queryParams, ILogParams logParams);

    /**
     * Unread-count listeners are added and removed by instance, so the caller keeps the
     * IndexCallback it added in order to remove it.
     */
    void addUnReadCountCallback(IndexCallback callback);

    void removeUnReadCountCallback(IndexCallback callback);

    void openImSuggest(Context context, ILogParams logParams);

    void initWsChannel(Application app);

    void addIMMsgObserver();

    void clearLatestIMMsg();

    void stopTimingPull();

    /**
     * The converted URL is handed to a Kotlin String-to-Unit function rather than returned.
     */
    void doImageUrlConvert(String sourceUrl, ImageTpl tplV3, kotlin.jvm.functions.Function1<String, kotlin.Unit> callback);

    Fragment getConversationFragment();

    ImMessage getLatestIMMsg();

    void openIMGreetingSetting(Context context, ILogParams logParams);

    IMInstanceHolder getServiceScoreLaunchHelper();
}
