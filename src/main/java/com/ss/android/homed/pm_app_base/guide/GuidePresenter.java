/*
 * Fetches guide rules for a page and turns each into a prompt shown through the GuideFilter at the
 * time the rule asks for. showGuideWithParams stores scene, pageType and pageId and requests the
 * rules; onStart hands them to handleRules, which schedules every rule either straight onto the
 * main thread or on its own Timer. Each scheduled rule runs dispatchRule, which picks a show
 * method by guide target. The shown flag lets one accepted guide block the rest, closed lets only
 * the first reportGuide through, and reportGuide cancels pending timers. shownStates keeps a
 * per-target flag that isShown reads and that recordShown and reportGuide write.
 */
package com.ss.android.homed.pm_app_base.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.guide.GuideFilter;
import com.ss.android.homed.pi_basemodel.guide.GuideHandler;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.guide.network.GuideApi;
import com.ss.android.homed.pm_app_base.guide.bean.GuideMediaInfo;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.bean.Layout;
import com.ss.android.homed.pm_app_base.guide.bean.Timing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method first passes its arguments to PatchProxy with its own id; when the result is
 * supported, the method returns at once, or in isShown returns the proxy's result.
 */
public class GuidePresenter implements GuideHandler {
    public static ChangeQuickRedirect redirect;
    /**
     * These four tip names go out as the tip key in the enter-page and close logs; recordShown and
     * logClose map them to and from guide_follow, guide_digg, guide_favor and guide_share.
     */
    private static String relatedAuthorTip = "page_new_tips_related_author";
    private static String favouriteTip = "page_new_tips_favourite";
    private static String likeTip = "page_new_tips_like";
    private static String shareTip = "page_new_tips_share";
    private GuideRuleList rules;
    /**
     * Set once guideView accepts a rule, after which dispatchRule drops every later rule. Only a
     * request for the enter_picture scene clears it.
     */
    private boolean shown;
    /**
     * Set by show(); while true, digg, favor, follow and share rules are skipped, but design, gift
     * and image-caption rules are not. Nothing in this class clears it.
     */
    private boolean suppressed;
    /**
     * Set by the first reportGuide so that later reports are dropped; cleared, like shown, by an
     * enter_picture request.
     */
    private boolean closed;
    private String pageId;
    private String pageType;
    private String scene;
    /**
     * Timers for delayed rules, kept so cancelTimers can stop rules that have not fired yet.
     */
    private List<Timer> timers = new ArrayList<>();
    public GuideFilter guideView;
    /**
     * Null when built with the three-argument constructor; notifyCallback then sends nothing.
     */
    private GuideFilter.Listener callback;
    private String entrance;
    /**
     * Impression callback passed along with every log event.
     */
    private ImpressionHelper.ImpressionCallback uiHelper;
    /**
     * Per guide target: true after recordShown, false after a close or ignore report; a missing
     * key reads as not shown.
     */
    private Map<String, Boolean> shownStates;

    public GuidePresenter(Context context, GuideFilter guideView, String entrance) {
        this(context, guideView, null, entrance);
    }

    public GuidePresenter(Context context, GuideFilter guideView, GuideFilter.Listener callback, String entrance) {
        this.guideView = guideView;
        this.callback = callback;
        this.entrance = entrance;
        this.uiHelper = com.evsaria.android.uikit.base.ImpressionHelper.getImpression(context);
        this.shownStates = new HashMap();
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public void showGuide(String entrance) {
        // Only replaces the entrance reported with later log events; no rules are requested here.
        this.entrance = entrance;
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public void showGuideWithParams(String scene, String pageType, String pageId) {
        if (PatchProxy.proxy(new Object[]{scene, pageType, pageId}, this, redirect, false, 39987).isSupported) {
            return;
        }
        this.pageType = pageType;
        this.pageId = pageId;
        this.scene = scene;
        // Entering a picture clears both flags so this page can show and report a new guide; other
        // scenes keep them.
        if ("enter_picture".equals(scene)) {
            this.shown = false;
            this.closed = false;
        }
        // The rules are handled in onStart with whatever data the result holds at that point;
        // onSuccess and onError add nothing beyond the base behaviour.
        GuideApi.getGuideRules(scene, pageId, pageType, new EmptyResultCallback<GuideRuleList>() {
            public static ChangeQuickRedirect redirect;

            @Override // com.ss.android.homed.api.callback2.EmptyResultCallback
            public void onStart(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, redirect, false, 39978).isSupported) {
                    return;
                }
                super.onStart(apiResult);
                // Short delay before handling the rules; skip them if the guide view is no longer enabled
                try {
                    Thread.sleep(500);
                    if (!GuidePresenter.this.guideView.isEnabled()) {
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // handleRules returns without change for null or empty data.
                GuidePresenter.this.handleRules(apiResult.getData());
            }

            @Override // com.ss.android.homed.api.callback2.EmptyResultCallback
            public void onSuccess(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, redirect, false, 39977).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
            }

            @Override // com.ss.android.homed.api.callback2.EmptyResultCallback
            public void onError(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, redirect, false, 39976).isSupported) {
                    return;
                }
                super.onError(apiResult);
            }
        });
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public void reportGuide(String ruleId, String guideTarget, String guideResult) {
        // Once a guide has been reported, closed stays set and later reports for any target stop
        // here.
        if (PatchProxy.proxy(new Object[]{ruleId, guideTarget, guideResult}, this, redirect, false, 40005).isSupported || this.closed) {
            return;
        }
        // The acknowledgement uses the scene and page stored by the last showGuideWithParams, with
        // no callback.
        GuideApi.ackGuide(this.scene, this.pageId, this.pageType, ruleId, guideTarget, guideResult, null);
        this.closed = true;
        if ("user_closed".equals(guideResult)) {
            logClose(guideTarget, this.pageId);
        }
        // && binds tighter than ||, so the target's state is cleared for user_closed, for
        // user_ignored, and for timeout_closed only outside the enter_video scene; a timeout in
        // enter_video leaves it as it was.
        if ("user_closed".equals(guideResult) || !"enter_video".equals(this.scene) && "timeout_closed".equals(guideResult) || "user_ignored".equals(guideResult)) {
            Map<String, Boolean> map = this.shownStates;
            if (map != null) {
                map.put(guideTarget, false);
            }
        }
        // Stops delayed rules still waiting, so no further guide comes up on this page after the
        // report.
        cancelTimers();
    }

    private void handleRules(GuideRuleList guideRuleList) {
        if (PatchProxy.proxy(new Object[]{guideRuleList}, this, redirect, false, 40003).isSupported || guideRuleList == null || guideRuleList.isEmpty()) {
            return;
        }
        // Rules are scheduled in list order; among rules due at once, the first one guideView
        // accepts sets shown and the rest are dropped.
        this.rules = guideRuleList;
        for (int i = 0; i < guideRuleList.size(); i++) {
            scheduleRule(guideRuleList.get(i));
        }
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public void markShown(String guideTarget) {
        Map<String, Boolean> map;
        // Only an existing entry is changed, and it is set to false; a target never recorded stays
        // absent.
        if (PatchProxy.proxy(new Object[]{guideTarget}, this, redirect, false, 39998).isSupported || (map = this.shownStates) == null || map.get(guideTarget) == null) {
            return;
        }
        this.shownStates.put(guideTarget, false);
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public boolean isShown(String guideTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{guideTarget}, this, redirect, false, 39991);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Map<String, Boolean> map = this.shownStates;
        // Targets never recorded read as false.
        if (map == null || map.get(guideTarget) == null) {
            return false;
        }
        return this.shownStates.get(guideTarget).booleanValue();
    }

    private void scheduleRule(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39985).isSupported || guideRule == null) {
            return;
        }
        Timing timing = guideRule.getTiming();
        if (timing == null) {
            return;
        }
        // A rule that is flagged right-now, or whose atSeconds is 0, is posted at once to the main
        // thread, as the request answers off it. Negative atSeconds with no right-now flag is dropped.
        if (timing.isRightNow() || timing.getAtSeconds() == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    GuidePresenter.this.dispatchRule(guideRule);
                }
            });
        } else if (timing.getAtSeconds() > 0) {
            // Seconds become milliseconds, with the cast to long made before the multiplication so
            // large values don't overflow int; for example 3 becomes 3000.
            long atSeconds = ((long) timing.getAtSeconds()) * 1000;
            if (atSeconds >= 0) {
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public static ChangeQuickRedirect redirect;

                    @Override // java.util.TimerTask, java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, redirect, false, 39979).isSupported) {
                            return;
                        }
                        // The timer holds only this task, so it is cancelled to end its thread.
                        timer.cancel();
                        // This runs on the Timer's own background thread, so the rule is posted
                        // to the main thread before the guideView calls.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                GuidePresenter.this.dispatchRule(guideRule);
                            }
                        });
                    }
                };
                // One-shot: the task runs once after the delay.
                timer.schedule(task, atSeconds);
                // Kept so reportGuide can cancel it; rules posted at once are not tracked here and
                // cannot be cancelled.
                List<Timer> list = this.timers;
                if (list != null) {
                    list.add(timer);
                }
            }
        }
    }

    private void dispatchRule(GuideRule guideRule) {
        // Runs on the main thread; once a guide was accepted, every later rule ends here.
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39983).isSupported || guideRule == null || this.shown) {
            return;
        }
        // Digg, favor, follow and share honour suppressed; design and gift do not; image caption
        // is shown in the enter_picture scene and otherwise passed to the listener. Any other
        // target is ignored.
        if (TextUtils.equals(guideRule.getGuideTarget(), "guide_digg")) {
            if (!this.suppressed) {
                showDiggGuide(guideRule);
            }
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_favor")) {
            if (!this.suppressed) {
                showFavorGuide(guideRule);
            }
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_follow")) {
            if (!this.suppressed) {
                showFollowGuide(guideRule);
            }
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_share")) {
            if (!this.suppressed) {
                showShareGuide(guideRule);
            }
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_contact.design")) {
            showDesignGuide(guideRule);
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_contact.gift")) {
            showGiftGuide(guideRule);
        } else if (TextUtils.equals(guideRule.getGuideTarget(), "guide_image_caption")) {
            if (StringUtils.equal(this.scene, "enter_picture")) {
                showImageGuide(guideRule);
            } else {
                notifyCallback(guideRule);
            }
        }
    }

    private void showDesignGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 40000).isSupported || guideRule == null) {
            return;
        }
        // Arguments for guideView in this order: rule id, then, only when a layout exists, pre
        // saying, pre sub saying, jump link, positive and negative saying, scene, page type and
        // page id.
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        // A rule without an id is not shown.
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPreSubSaying());
            arrayList.add(layout.getJumpLink());
            arrayList.add(layout.getPositiveSaying());
            arrayList.add(layout.getNegativeSaying());
            arrayList.add(this.scene);
            arrayList.add(this.pageType);
            arrayList.add(this.pageId);
        }
        GuideFilter guideFilter = this.guideView;
        // Design guides set shown but are neither recorded in shownStates nor logged.
        if (guideFilter != null && guideFilter.isReady(arrayList)) {
            this.shown = true;
        }
    }

    private void showGiftGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 40006).isSupported || guideRule == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPreSubSaying());
            arrayList.add(layout.getJumpLink());
            arrayList.add(layout.getPositiveSaying());
            arrayList.add(layout.getNegativeSaying());
            arrayList.add(this.scene);
            arrayList.add(this.pageType);
            arrayList.add(this.pageId);
        }
        GuideFilter guideFilter = this.guideView;
        // Same arguments as the design guide, but the check goes through isAllowed; nothing is
        // recorded or logged either.
        if (guideFilter != null && guideFilter.isAllowed(arrayList)) {
            this.shown = true;
        }
    }

    private void showDiggGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39992).isSupported || guideRule == null) {
            return;
        }
        // The list is the rule id plus, with a layout, lasting seconds, pre saying and post
        // saying.
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getLastingSeconds());
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPostSaying());
        }
        GuideFilter guideFilter = this.guideView;
        // On acceptance the timing values are logged as strings, e.g. atSeconds 5 gives "5", and
        // guide_digg is marked shown under likeTip.
        if (guideFilter != null && guideFilter.isVisibleNow(arrayList)) {
            this.shown = true;
            // Without timing, the guide still counts as shown but is neither recorded nor logged.
            if (guideRule != null && guideRule.getTiming() != null) {
                String seconds = String.valueOf(guideRule.getTiming().getAtSeconds());
                String progress = String.valueOf(guideRule.getTiming().getAtProgress());
                recordShown(likeTip, progress, seconds);
            }
        }
    }

    private void showFavorGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39988).isSupported || guideRule == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getLastingSeconds());
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPostSaying());
        }
        GuideFilter guideFilter = this.guideView;
        // Same arguments as the digg guide; acceptance is recorded under favouriteTip.
        if (guideFilter != null && guideFilter.isCompleted(arrayList)) {
            this.shown = true;
            if (guideRule != null && guideRule.getTiming() != null) {
                String seconds = String.valueOf(guideRule.getTiming().getAtSeconds());
                String progress = String.valueOf(guideRule.getTiming().getAtProgress());
                recordShown(favouriteTip, progress, seconds);
            }
        }
    }

    private void showImageGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39982).isSupported || guideRule == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getLastingSeconds());
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPostSaying());
        }
        GuideFilter guideFilter = this.guideView;
        // Recorded under favouriteTip, so acceptance marks guide_favor as shown and logs the
        // favourite tip name.
        if (guideFilter != null && guideFilter.isBlocked(arrayList)) {
            this.shown = true;
            if (guideRule != null && guideRule.getTiming() != null) {
                String seconds = String.valueOf(guideRule.getTiming().getAtSeconds());
                String progress = String.valueOf(guideRule.getTiming().getAtProgress());
                recordShown(favouriteTip, progress, seconds);
            }
        }
    }

    @Override // com.ss.android.homed.pi_basemodel.guide.GuideHandler
    public void show() {
        // Only raises suppressed; nothing is displayed here.
        this.suppressed = true;
    }

    private void showShareGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 40001).isSupported || guideRule == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getLastingSeconds());
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPostSaying());
        }
        GuideFilter guideFilter = this.guideView;
        // Same arguments as the digg guide; acceptance is recorded under shareTip.
        if (guideFilter != null && guideFilter.isTriggered(arrayList)) {
            this.shown = true;
            if (guideRule != null && guideRule.getTiming() != null) {
                String seconds = String.valueOf(guideRule.getTiming().getAtSeconds());
                String progress = String.valueOf(guideRule.getTiming().getAtProgress());
                recordShown(shareTip, progress, seconds);
            }
        }
    }

    private void showFollowGuide(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39989).isSupported || guideRule == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        String ruleId = guideRule.getRuleId();
        Layout layout = guideRule.getLayout();
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        arrayList.add(ruleId);
        if (layout != null) {
            arrayList.add(layout.getLastingSeconds());
            arrayList.add(layout.getPreSaying());
            arrayList.add(layout.getPostSaying());
            GuideMediaInfo mediaInfo = layout.getMediaInfo();
            // Avatar url and name are appended only when media info exists, so the list holds one,
            // four or six entries.
            if (mediaInfo != null) {
                arrayList.add(mediaInfo.getAvatarUrl());
                arrayList.add(mediaInfo.getName());
            }
        }
        GuideFilter guideFilter = this.guideView;
        if (guideFilter != null && guideFilter.isExpired(arrayList)) {
            this.shown = true;
            if (guideRule != null && guideRule.getTiming() != null) {
                String seconds = String.valueOf(guideRule.getTiming().getAtSeconds());
                String progress = String.valueOf(guideRule.getTiming().getAtProgress());
                recordShown(relatedAuthorTip, progress, seconds);
            }
        }
    }

    private void notifyCallback(GuideRule guideRule) {
        if (PatchProxy.proxy(new Object[]{guideRule}, this, redirect, false, 39986).isSupported) {
            return;
        }
        // guideRule is not null-checked here; dispatchRule has already done so.
        Layout layout = guideRule.getLayout();
        // Needs a non-empty priority list and a listener; otherwise nothing is sent.
        if (layout == null || layout.getPriorityList() == null || layout.getPriorityList().size() <= 0 || this.callback == null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("rule_id", guideRule.getRuleId());
            jSONObject.put("pre_saying", layout.getPreSaying());
            jSONObject.put("priority_list", layout.getPriorityListStr());
            jSONObject.put("positive_saying", layout.getPositiveSaying());
            // The scene field is always enter_article, whatever the stored scene is.
            jSONObject.put("scene", "enter_article");
            this.callback.onGuideShown(jSONObject.toString());
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the listener is not called.
            e.printStackTrace();
        }
    }

    private void recordShown(String tipKey, String progress, String seconds) {
        String guideTarget;
        if (PatchProxy.proxy(new Object[]{tipKey, progress, seconds}, this, redirect, false, 39994).isSupported) {
            return;
        }
        // Maps the tip name back to its guide target; an unknown name falls through to an empty
        // target.
        if (relatedAuthorTip.equals(tipKey)) {
            guideTarget = "guide_follow";
        } else if (likeTip.equals(tipKey)) {
            guideTarget = "guide_digg";
        } else if (favouriteTip.equals(tipKey)) {
            guideTarget = "guide_favor";
        } else if (shareTip.equals(tipKey)) {
            guideTarget = "guide_share";
        } else {
            guideTarget = "";
        }
        Map<String, Boolean> map = this.shownStates;
        if (map != null) {
            map.put(guideTarget, true);
        }
        // The enter-page log carries the entrance, tip name, page id, progress and seconds.
        AppLogReporter.logEnterPage(this.entrance, tipKey, this.pageId, progress, seconds, this.uiHelper);
    }

    private void logClose(String guideTarget, String pageId) {
        String tipName;
        if (PatchProxy.proxy(new Object[]{guideTarget, pageId}, this, redirect, false, 39995).isSupported) {
            return;
        }
        // Reverse of the mapping in recordShown; an unknown target logs an empty tip name.
        if ("guide_follow".equals(guideTarget)) {
            tipName = relatedAuthorTip;
        } else if ("guide_digg".equals(guideTarget)) {
            tipName = likeTip;
        } else if ("guide_favor".equals(guideTarget)) {
            tipName = favouriteTip;
        } else if ("guide_share".equals(guideTarget)) {
            tipName = shareTip;
        } else {
            tipName = "";
        }
        // Logged as a btn_closed click for the given page.
        AppLogReporter.logClickEvent(this.entrance, tipName, "btn_closed", "be_null", pageId, "be_null", "", this.uiHelper);
    }

    private void cancelTimers() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 40004).isSupported) {
            return;
        }
        List<Timer> list = this.timers;
        if (list != null && !list.isEmpty()) {
            // A timer that already fired has cancelled itself; cancelling it again has no effect.
            for (Timer timer : this.timers) {
                if (timer != null) {
                    timer.cancel();
                }
            }
            // Cleared so later calls find no timers to cancel.
            this.timers.clear();
        }
    }
}
