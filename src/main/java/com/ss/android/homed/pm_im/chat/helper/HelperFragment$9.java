/*
 * Receives the chat list adapter's callbacks for the helper page and turns them into fragment
 * actions, view-model calls and click or show logs. Calls that reach HelperViewModel4Fragment
 * share one pattern. Each takes the view model, plus the activity or context where needed, from
 * the fragment, and builds an AspectJ join point from one of the static parts prepared at class
 * load. It packs the listener, view model, arguments and join point into an Object array and hands
 * a closure over that array to NotNullGetViewModelAspect's around advice. The static methods
 * ending in Advice each forward straight to one view-model method. Click paths then stamp the log
 * params with pre_page and cur_page from the fragment before logging.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn;
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class HelperFragment$9 implements ChatMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts for the method-call join points, one for each of the eleven callbacks routed
     * through the aspect, all set once by initJoinPoints.
     */
    private static JoinPoint.StaticPart resendSig;
    private static JoinPoint.StaticPart urlClickSig;
    private static JoinPoint.StaticPart kickOffShowSig;
    private static JoinPoint.StaticPart sendMessageSig;
    private static JoinPoint.StaticPart urlClickWithLogSig;
    private static JoinPoint.StaticPart openOtherInfoSig;
    private static JoinPoint.StaticPart sendQueryParamsSig;
    private static JoinPoint.StaticPart oneKeyConsultSig;
    private static JoinPoint.StaticPart sendClickEventSig;
    private static JoinPoint.StaticPart sendClientShowSig;
    private static JoinPoint.StaticPart kickOffClickSig;
    /**
     * Owning fragment; it supplies the view model, activity, context, page names and impression
     * helper that the callbacks use.
     */
    final HelperFragment helper;

    static {
        initJoinPoints();
    }

    /**
     * Builds all eleven static parts at class load; the callbacks read these fields directly, so
     * this has to have run before the first callback arrives.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46260).isSupported) {
            return;
        }
        Factory factory = new Factory("HelperFragment.java", HelperFragment$9.class);
        // Each static part pairs a method-call signature on HelperViewModel4Fragment with a
        // number. The signature gives a modifier string, method name, declaring type,
        // colon-separated parameter types and names, exception types and return type.
        resendSig = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "resendMessage", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage", "context:uiMessage",
                "", "void"), 625);
        urlClickSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "context:url:logParams", "", "void"), 650);
        kickOffShowSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onKickOffTimeShow", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment", "",
                "", "", "void"), 769);
        sendMessageSig = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendMessage", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "java.lang.String:java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "textMsg:queryType:ext:logParams", "", "void"), 674);
        urlClickWithLogSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "context:url:logParams", "", "void"), 693);
        openOtherInfoSig = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "openOtherInfo", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "context:userId:logParams", "", "void"), 725);
        sendQueryParamsSig = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendQueryParamsMessage", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.query.QueryParams", "queryParams", "", "void"), 744);
        oneKeyConsultSig = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "oneKeyConsult", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn",
                "context:uiSubmitBtn", "", "void"), 749);
        sendClickEventSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "sendClickEvent", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 754);
        sendClientShowSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "sendClientShow", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 759);
        kickOffClickSig = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onKickOffTimeClick", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment",
                "int:com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem", "position:singleMeta", "", "void"),
                764);
    }

    HelperFragment$9(HelperFragment fragment) {
        helper = fragment;
    }

    @Override
    public void onMessageClick(UIMessage message) {
        // Returns without doing anything when the hotfix proxy reports the call as supported, like
        // the other guarded methods in this listener.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 46247).isSupported) {
            return;
        }
        // Opens the sender's profile through the fragment. The fragment ignores an empty id, and
        // when the page was entered from the user center it finishes the activity instead.
        helper.openUserInfo(message.senderId);
    }

    @Override
    public void onUrlClick(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 46264).isSupported) {
            return;
        }
        // The url string takes the same openUserInfo path as a user id, so an empty url does
        // nothing and any other value is treated as the id.
        helper.openUserInfo(url);
    }

    /**
     * Static body for a retry: forwards the context and message to the view model's
     * sendBeanMessage.
     */
    static final void sendBeanMessageAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, Context context,
            UIMessage message, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, message, joinPoint}, null, changeQuickRedirect, true, 46248).isSupported) {
            return;
        }
        viewModel.sendBeanMessage(context, message);
    }

    @Override
    public void onMessageRetry(UIMessage message) {
        try {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 46269).isSupported) {
                return;
            }
            // The view model and activity are read at call time and passed as they are into both
            // the join point and the closure array; no null check is made here.
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            FragmentActivity activity = helper.getActivity();
            JoinPoint joinPoint = Factory.makeJP(resendSig, this, viewModel, activity, message);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, message, joinPoint};
            // Resending goes through the aspect's around advice with the closure; any Throwable
            // from the proxy or the aspect reaches the catch below.
            aspect.aroundGetViewModel(new HelperFragment9ContextUiBeanAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            // Rethrows unchanged and unchecked, so checked exceptions leave onMessageRetry without
            // being wrapped.
            throw rethrow(error);
        }
    }

    @Override
    public void onToggleState(boolean flag1, boolean flag2, boolean flag3, ILogParams params) {
        // The three booleans are boxed as Byte values 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(flag1 ? (byte) 1 : (byte) 0), new Byte(flag2 ? (byte) 1 : (byte) 0),
                new Byte(flag3 ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 46271).isSupported) {
            return;
        }
        // Only the third flag, with non-null params, produces a show log. The params are tagged
        // with the fragment's description as pre_page and its page name as cur_page, then logged
        // with the impression helper.
        if (flag3 && params != null) {
            params.put("pre_page", helper.getDescription());
            params.put("cur_page", helper.getImageUrl());
            ImLogHelper.logClientShowParams(params, helper.getImpressionHelper());
        }
    }

    @Override
    public void onMessageSelected(UIRichMessage richMessage) {
        try {
            if (PatchProxy.proxy(new Object[]{richMessage}, this, changeQuickRedirect, false, 46266).isSupported) {
                return;
            }
            // Ignores a null message or one with an empty caption. The caption is passed as the
            // url argument, with null log params, in both the join point and the closure array.
            if (richMessage != null && !TextUtils.isEmpty(richMessage.caption)) {
                HelperViewModel4Fragment viewModel = helper.getViewModel();
                FragmentActivity activity = helper.getActivity();
                String caption = richMessage.caption;
                // Arguments go in as an explicit Object array because three arguments exceed the
                // fixed-arity makeJP overloads.
                JoinPoint joinPoint = Factory.makeJP(urlClickSig, this, viewModel, new Object[]{activity, caption, null});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, activity, caption, null, joinPoint};
                aspect.aroundGetViewModel(new HelperFragment9ContextStringLogAspect(args).linkClosureAndJoinPoint(4112));
                // Logging failures are caught here and dropped, so a bad bodyJson cannot reach the
                // outer rethrow after the aspect call has already run.
                try {
                    if (richMessage.bodyJson != null) {
                        // bodyJson becomes a fresh set of click log params; a null result from
                        // LogParams.create skips the log.
                        ILogParams params = LogParams.create(richMessage.bodyJson);
                        if (params != null) {
                            params.put("pre_page", helper.getDescription());
                            params.put("cur_page", helper.getImageUrl());
                            ImLogHelper.logClickParams(params, helper.getImpressionHelper());
                        }
                    }
                } catch (Throwable error) {
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body forwarding the context, url and log params to the view model's openScheme.
     */
    static final void openSchemeAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, Context context,
            String url, ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, url, params, joinPoint}, null, changeQuickRedirect, true, 46270).isSupported) {
            return;
        }
        viewModel.openScheme(context, url, params);
    }

    @Override
    public void onSectionSelected(UILinearMessage.Section section) {
        try {
            if (PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 46245).isSupported) {
                return;
            }
            // Requires a section with a non-empty textColor. textColor, background and lineColor
            // become the three string arguments of the sendMessage join point, in that order, with
            // null log params.
            if (section != null && !TextUtils.isEmpty(section.textColor)) {
                HelperViewModel4Fragment viewModel = helper.getViewModel();
                String textColor = section.textColor;
                String background = section.background;
                String lineColor = section.lineColor;
                JoinPoint joinPoint = Factory.makeJP(sendMessageSig, this, viewModel, new Object[]{textColor, background, lineColor, null});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, textColor, background, lineColor, null, joinPoint};
                aspect.aroundGetViewModel(new HelperFragment9ThreeStringLogAspect(args).linkClosureAndJoinPoint(4112));
                // Logs a send_query click with mode auto and the section's textColor as the query
                // text, apart from the attrsJson log below.
                ImLogHelper.logClickDetail(helper.getDescription(), helper.getImageUrl(), "send_query", "auto", "none", section.textColor, "be_null", "be_null", "be_null",
                        "be_null", "be_null", helper.getImpressionHelper());
                // As in onMessageSelected, errors while building or sending the attrsJson log are
                // swallowed.
                try {
                    if (section.attrsJson != null) {
                        ILogParams params = LogParams.create(section.attrsJson);
                        if (params != null) {
                            params.put("pre_page", helper.getDescription());
                            params.put("cur_page", helper.getImageUrl());
                            ImLogHelper.logClickParams(params, helper.getImpressionHelper());
                        }
                    }
                } catch (Throwable error) {
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body forwarding the three strings and the log params to sendMessage in the same
     * order.
     */
    static final void sendMessageAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, String s, String s1, String s2,
            ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, s, s1, s2, params, joinPoint}, null, changeQuickRedirect, true, 46259).isSupported) {
            return;
        }
        viewModel.sendMessage(s, s1, s2, params);
    }

    /**
     * Same forwarding to openScheme as openSchemeAdvice, kept as a separate static body.
     */
    static final void openSchemeAltAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, Context context,
            String url, ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, url, params, joinPoint}, null, changeQuickRedirect, true, 46244).isSupported) {
            return;
        }
        viewModel.openScheme(context, url, params);
    }

    @Override
    public void onUrlClickWithLog(String url, ILogParams params) {
        try {
            if (PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 46267).isSupported) {
                return;
            }
            // The join point carries null log params; the caller's params are used only for the
            // click log after the aspect call.
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            FragmentActivity activity = helper.getActivity();
            JoinPoint joinPoint = Factory.makeJP(urlClickWithLogSig, this, viewModel, new Object[]{activity, url, null});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, url, null, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9BContextStringLogAspect(args).linkClosureAndJoinPoint(4112));
            // params is changed in place, so the caller's object gains the pre_page and cur_page
            // keys before it is logged.
            if (params != null) {
                params.put("pre_page", helper.getDescription());
                params.put("cur_page", helper.getImageUrl());
                ImLogHelper.logClickParams(params, helper.getImpressionHelper());
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public void onShareRequested(String queryType, String text, String ext, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{queryType, text, ext, params}, this, changeQuickRedirect, false, 46265).isSupported) {
            return;
        }
        // Builds the same query_type, text and ext JSON that the fragment's onActivityResult reads
        // from query_string. It opens the decoration info page with request code 10004, the code
        // onActivityResult checks.
        JSONObject object = new JSONObject();
        // JSONObject.put can throw JSONException. That, and any failure in the open or the log, is
        // printed and swallowed; if the open throws, the click log is skipped.
        try {
            object.put("query_type", queryType);
            object.put("text", text);
            object.put("ext", ext);
            String queryJson = object.toString();
            // A separate log params object tagged with enter_from qa_card goes to the opened page;
            // the caller's params are only used for this page's click log.
            ILogParams decorationLogParams = LogParams.create();
            decorationLogParams.setEnterFrom("qa_card");
            IMService.getInstance().openDecorationInfoV2(helper.getActivity(), "0", queryJson, decorationLogParams, 10004);
            if (params != null) {
                params.put("pre_page", helper.getDescription());
                params.put("cur_page", helper.getImageUrl());
                ImLogHelper.logClickParams(params, helper.getImpressionHelper());
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Static body forwarding the context, string and log params to the view model's openUserInfo.
     */
    static final void logLinkClickAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, Context context, String s,
            ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, s, params, joinPoint}, null, changeQuickRedirect, true, 46255).isSupported) {
            return;
        }
        viewModel.openUserInfo(context, s, params);
    }

    @Override
    public void logLinkClick(String url, ILogParams params) {
        try {
            if (PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 46258).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            FragmentActivity activity = helper.getActivity();
            // Unlike the other url paths, the caller's log params go into the join point and
            // closure as well as into the click log afterwards.
            JoinPoint joinPoint = Factory.makeJP(openOtherInfoSig, this, viewModel, new Object[]{activity, url, params});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, url, params, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9CContextStringLogAspect(args).linkClosureAndJoinPoint(4112));
            if (params != null) {
                params.put("pre_page", helper.getDescription());
                params.put("cur_page", helper.getImageUrl());
                ImLogHelper.logClickParams(params, helper.getImpressionHelper());
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public void onLinkAction(String url, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 46253).isSupported) {
            return;
        }
        try {
            // Builds an IM open request with the url as its string parameter and 0 as its int
            // parameter, then fills decoration info with the activity; failures are printed and
            // swallowed.
            IMService.getInstance().openIM().setStringParam(url).setIntParam(0).fillDecorationInfo(helper.getActivity());
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Static body forwarding the query params to the view model's sendQuery.
     */
    static final void onQueryAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, QueryParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, params, joinPoint}, null, changeQuickRedirect, true, 46252).isSupported) {
            return;
        }
        viewModel.sendQuery(params);
    }

    @Override
    public void onQuery(QueryParams params) {
        try {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 46263).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendQueryParamsSig, this, viewModel, params);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, params, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9QueryParamsAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body forwarding the context and submit button to dismissHelperCard.
     */
    static final void dismissHelperCardAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, Context context,
            UISubmitBtn submitBtn, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, submitBtn, joinPoint}, null, changeQuickRedirect, true, 46246).isSupported) {
            return;
        }
        viewModel.dismissHelperCard(context, submitBtn);
    }

    @Override
    public void onAttachmentSelected(UISubmitBtn submitBtn) {
        try {
            if (PatchProxy.proxy(new Object[]{submitBtn}, this, changeQuickRedirect, false, 46261).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            // Takes the fragment's context rather than its activity, unlike the retry and url
            // paths.
            Context context = helper.getContext();
            JoinPoint joinPoint = Factory.makeJP(oneKeyConsultSig, this, viewModel, context, submitBtn);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, submitBtn, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9ContextHelperBeanAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body forwarding the log params to logClickEvent.
     */
    static final void logClickEventAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, params, joinPoint}, null, changeQuickRedirect, true, 46249).isSupported) {
            return;
        }
        viewModel.logClickEvent(params);
    }

    @Override
    public void logEvent(ILogParams params) {
        try {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 46256).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendClickEventSig, this, viewModel, params);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, params, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9LogParamsAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body forwarding the log params to logShowEvent.
     */
    static final void logShowEventAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, params, joinPoint}, null, changeQuickRedirect, true, 46257).isSupported) {
            return;
        }
        viewModel.logShowEvent(params);
    }

    @Override
    public void logExposure(ILogParams params) {
        try {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 46254).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendClientShowSig, this, viewModel, params);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, params, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9LogParamsBAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    static final void kickOffCardClickAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, int position,
            MetaItem meta, JoinPoint joinPoint) {
        // The int position is boxed as an Integer for the proxy array.
        if (PatchProxy.proxy(new Object[]{listener, viewModel, new Integer(position), meta, joinPoint}, null, changeQuickRedirect, true, 46268).isSupported) {
            return;
        }
        // Forwards the position and meta item to onKickOffCardClick.
        viewModel.onKickOffCardClick(position, meta);
    }

    @Override
    public void onDecorationChanged(int position, MetaItem meta) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), meta}, this, changeQuickRedirect, false, 46251).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            // Conversions.intObject boxes the position for both the join point and the closure
            // array, because both hold Objects.
            JoinPoint joinPoint = Factory.makeJP(kickOffClickSig, this, viewModel, Conversions.intObject(position), meta);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.intObject(position), meta, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9DecorationBeanAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Static body that calls onKickOffCardShow on the view model with no arguments.
     */
    static final void kickOffCardShowAdvice(HelperFragment$9 listener, HelperViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 46250).isSupported) {
            return;
        }
        viewModel.onKickOffCardShow();
    }

    @Override
    public void onDismiss() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46262).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            // Dismissal is routed through the aspect with only the listener, view model and join
            // point built from kickOffShowSig.
            JoinPoint joinPoint = Factory.makeJP(kickOffShowSig, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment9ViewModelAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Control messages, refresh and image selection lead to no action in this listener; these
     * overrides only satisfy ChatMessageListener.
     */
    @Override
    public void onControlsSelected(UIControlMessage controls) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onImageSelected(UIImageMessage image) {

    }

    /**
     * Throws any Throwable unchecked, so callers can write throw rethrow(e) and keep the original
     * exception type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
