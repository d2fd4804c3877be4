/*
 * Shows a 56dp white bar under a web article with a comment box, a comment-list button, a like
 * (digg) button with a count, and a favourite button, and sends like and favourite changes to the
 * server. Callers supply state through bindState, bind and bindSubject. Clicks pass through the
 * double-click aspect into handleClick, which either opens comments or calls toggleDigg or
 * toggleFavourite. A toggle sends a request through ArticleInteractionApi; its onStart callback
 * stores the new flag and posts a UI update that plays a Lottie animation, and the animation
 * listener then leaves the icon selected. One requesting flag is shared by both toggles, and every
 * icon, count or toast change is posted to the view's message queue.
 */
package com.ss.android.homed.pm_app_base.web.ui.articlebar;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.comment.CommentService;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.input.InputBar;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.tip.TipWindowFactory;
import com.ss.android.homed.pm_app_base.web.CountFormatter;
import com.ss.android.homed.pm_app_base.web.api.guide.GuideAck;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.ImpressionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class ArticleBottomBar extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static description of onClick, built once in initAspectJ; on each click Factory.makeJP pairs
     * it with the current bar and view.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        // Like the other methods that start this way, the body is skipped when PatchProxy reports
        // the call as supported; getters then return the proxy's result instead.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 43316).isSupported) {
            return;
        }

        Factory factory = new Factory("ArticleBottomBar.java", ArticleBottomBar.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.ui.View.ArticleBottomBar", "android.view.View", "", "", "void"), 287);
    }

    public TextView diggCountView;
    public ImageView diggIcon;
    public LottieAnimationView diggAnimation;
    public ImageView favouriteIcon;
    public LottieAnimationView favouriteAnimation;
    /**
     * The posted runnables read these fields when they run, not when they are posted; bindState,
     * bindSubject and the toggle callbacks write them.
     */
    public String subId;
    /**
     * refreshDiggCount shows 0 as empty text; toggleDigg never changes this value.
     */
    public int diggCount;
    public boolean digged;
    public boolean favourited;

    private TextView commentBox;
    private LinearLayout commentListButton;
    private LinearLayout diggButton;
    private LinearLayout favouriteButton;
    public String title = "";

    /**
     * Set from favouritePopFlag in bindSubject and read when the favour request is built.
     */
    private String favouriteType = "";
    public String enterFrom;
    public String fromPage;
    public String subject;

    String itemType;
    String itemExtra;
    String itemSource;
    JSONObject logPb;

    /**
     * Created the first time showCommentDialog runs and reused after that; it stays null until
     * then, or while the comment service is unavailable.
     */
    private CommentManager commentDialog;
    /**
     * Once the favourite tip exists, this is non-null, which stops showFavouriteTips from creating
     * another; releasePopup clears it only while the tip is showing.
     */
    private InputBar tipsPopup;
    private PageIdProvider pageIdProvider;
    /**
     * Cache for getPageId; it stays empty until the provider returns a non-empty id.
     */
    private String pageId;

    /**
     * Set by bindSubject; when non-empty, favourite updates show it as a toast.
     */
    public String toastMessage = "";

    public ArticleBottomBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43318).isSupported) {
            return;
        }

        setBackgroundColor(0xffffffff);

        // Full width, with a height of 56dp converted to pixels for the current density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtils.dip2Px(getContext(), 56.0F)));
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_bar, this, true);
        commentBox = (TextView) findViewById(R.id.comment_box);
        commentListButton = (LinearLayout) findViewById(R.id.comment_list_button);
        diggCountView = (TextView) findViewById(R.id.digg_count);
        diggButton = (LinearLayout) findViewById(R.id.digg_button);
        diggIcon = (ImageView) findViewById(R.id.digg_icon);
        diggAnimation = (LottieAnimationView) findViewById(R.id.digg_anim);
        // The Lottie views stay hidden until a toggle plays them; their listeners swap them with
        // the static icons.
        diggAnimation.setVisibility(GONE);
        diggAnimation.addAnimatorListener(diggAnimListener);
        favouriteButton = (LinearLayout) findViewById(R.id.favourite_button);
        favouriteIcon = (ImageView) findViewById(R.id.favourite_icon);
        favouriteAnimation = (LottieAnimationView) findViewById(R.id.favourite_anim);
        favouriteAnimation.setVisibility(GONE);
        favouriteAnimation.addAnimatorListener(favouriteAnimListener);

        // All four clickable children report to this bar's onClick, which tells them apart by
        // identity in handleClick.
        commentBox.setOnClickListener(this);
        commentListButton.setOnClickListener(this);
        diggButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    /**
     * Replaces all four state fields before any refresh runs, so the posted refreshes see the new
     * values; icons are set directly, with no animation. Example: bindState("a", 0, true, false)
     * leaves the count text empty, the digg icon selected and the favourite icon unselected.
     */
    public void bindState(String subId, int diggCount, boolean digged, boolean favourited) {
        if (PatchProxy.proxy(new Object[]{subId, new Integer(diggCount), new Byte(digged ? (byte) 1 : (byte) 0), new Byte(favourited ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 43329).isSupported) {
            return;
        }

        this.subId = subId;
        this.diggCount = diggCount;
        this.digged = digged;
        this.favourited = favourited;

        this.refreshFavouriteIcon();
        this.refreshDiggIcon();
        this.refreshDiggCount();
    }

    /**
     * Animated counterpart of refreshFavouriteIcon, used after a toggle. When favourited, the
     * Lottie view plays and favouriteAnimListener leaves the icon selected at the end; when not,
     * the icon is deselected at once.
     */
    public void updateFavouriteState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43325).isSupported) {
            return;
        }

        // Posting puts the work on the view's UI thread queue, so this method can be called from
        // network callbacks.
        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43306).isSupported) {
                    return;
                }

                if (favourited) {
                    favouriteAnimation.setVisibility(VISIBLE); // a GONE view does not play
                    favouriteAnimation.playAnimation();
                } else {
                    favouriteIcon.setSelected(favourited);
                }
                // A toast appears only when bindSubject supplied a message; in the favourited
                // branch that message is what is shown.
                if (!TextUtils.isEmpty(toastMessage)) {
                    if (favourited) {
                        ToastUtils.show(getContext(), toastMessage);
                    } else {
                        ToastUtils.show(getContext(), "");
                    }
                }
            }
        });
    }

    /**
     * Sets the favourite selection without animation and is used by bindState. The same toast rule
     * applies here, so binding an already favourited item that has a toast message also shows that
     * toast.
     */
    public void refreshFavouriteIcon() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43331).isSupported) {
            return;
        }

        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43307).isSupported) {
                    return;
                }

                favouriteIcon.setSelected(favourited);
                if (!TextUtils.isEmpty(toastMessage)) {
                    if (favourited) {
                        ToastUtils.show(getContext(), toastMessage);
                    } else {
                        ToastUtils.show(getContext(), "");
                    }
                }
            }
        });
    }

    /**
     * Animated counterpart of refreshDiggIcon: when digged, the Lottie view plays and
     * diggAnimListener ends with the icon selected; otherwise the icon is deselected immediately.
     */
    public void updateDiggState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43323).isSupported) {
            return;
        }

        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43308).isSupported) {
                    return;
                }

                if (digged) {
                    diggAnimation.setVisibility(VISIBLE); // a GONE view does not play
                    diggAnimation.playAnimation();
                } else {
                    diggIcon.setSelected(digged);
                }
            }
        });
    }

    /**
     * Used by bindState to set the digg selection directly, with no animation.
     */
    public void refreshDiggIcon() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43319).isSupported) {
            return;
        }

        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43309).isSupported) {
                    return;
                }

                diggIcon.setSelected(digged);
            }
        });
    }

    public void refreshDiggCount() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43330).isSupported) {
            return;
        }

        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43310).isSupported) {
                    return;
                }

                // Example: a diggCount of 0 clears the text so only the icon shows; any other
                // value goes through CountFormatter.formatCount.
                if (diggCount == 0) {
                    diggCountView.setText("");
                } else {
                    diggCountView.setText(CountFormatter.formatCount(diggCount));
                }
            }
        });
    }

    // Clicks are routed through the double-click intercept aspect, which proceeds into handleClick.
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 43320).isSupported) {
                return;
            }
            // Packs the bar, the clicked view and a join point made from clickJoinPoint into an
            // ArticleBottomBarClick; if the aspect proceeds, handleClick receives that state in
            // the same order.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ArticleBottomBarClick(new Object[]{this, view, Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect threw, unchanged; sneakyThrow never returns, and the
            // throw keyword only ends the branch for Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the bar passed in. It compares the clicked view
     * by identity with the four children, and a view matching none of them does nothing.
     */
    static final void handleClick(ArticleBottomBar articleBottomBar, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleBottomBar, view, joinPoint}, null, quickRedirect, true, 43328).isSupported) {
            return;
        }

        if (view == articleBottomBar.commentBox) {
            articleBottomBar.showCommentDialog();
            // Logged after the dialog is requested, whether or not a comment service was
            // available.
            AppLogReporter.logEnterPageIds(articleBottomBar.fromPage, articleBottomBar.getPageId(), "box_comment", "1", articleBottomBar.subId, "be_null", ImpressionHelper.getImpression(articleBottomBar.getContext()));

        } else if (view == articleBottomBar.commentListButton) {
            CommentService commentService = ServiceLocator.getCommentService();
            if (commentService != null) {
                ILogParams createParams = LogParams.create().put("enter_from", "be_null")
                        .put("tab_name", "other");
                // log_pb is added only when bind supplied one.
                if (articleBottomBar.logPb != null) {
                    createParams.put("log_pb", articleBottomBar.logPb.toString());
                }
                commentService.openCommentWithId(articleBottomBar.getContext(), articleBottomBar.subId, createParams);
            }
            // This logging runs even when no comment service was found and nothing was opened.
            AppLogReporter.logEnterPageIds(articleBottomBar.fromPage, articleBottomBar.getPageId(), "btn_comment_list", "be_null", articleBottomBar.subId, "be_null", ImpressionHelper.getImpression(articleBottomBar.getContext()));

        } else if (view == articleBottomBar.diggButton) {
            // Passes the inverse of the current flag; the flag itself changes only when the
            // request reports onStart.
            articleBottomBar.toggleDigg(!articleBottomBar.digged);

        } else if (view == articleBottomBar.favouriteButton) {
            articleBottomBar.toggleFavourite(!articleBottomBar.favourited);
        }
    }

    /**
     * The listener is applied to the dialog on every showCommentDialog call, so setting it later
     * takes effect the next time the dialog is shown.
     */
    public void setOnMentionListener(CommentManager.Options listener) {
        mentionListener = listener;
    }

    CommentManager.Options mentionListener;

    public void showCommentDialog() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43326).isSupported) {
            return;
        }

        ImpressionCallback impression = ImpressionHelper.getImpression(getContext());

        // The dialog is fetched from the comment service once; if the service is missing, this
        // stays null and the next call tries again.
        if (commentDialog == null) {
            CommentService commentService = ServiceLocator.getCommentService();
            if (commentService != null) {
                commentDialog = commentService.getCommentHelper(getContext());
            }
        }
        if (commentDialog != null) {
            commentDialog.setComment(mentionListener);

            // When bind supplied no log_pb, the literal "{}" is sent instead.
            LogParams params = LogParams.create().put("", getPageId()).put("log_pb", logPb != null ? logPb.toString() : "{}");
            commentDialog.setLogParams(params);
            commentDialog.loadComments(subId, new CommentCallback() {
            });
        }
    }

    private void toggleDigg(boolean digged) {
        if (PatchProxy.proxy(new Object[]{new Byte(digged ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 43321).isSupported) {
            return;
        }

        // requesting is shared with toggleFavourite, so a tap on either button is ignored while
        // this flag is set.
        if (requesting) {
            return;
        }
        requesting = true;
        // Without a subject id nothing is sent, and the flag is released right away.
        if (TextUtils.isEmpty(subId)) {
            requesting = false;
            return;
        }
        ImpressionCallback impression = ImpressionHelper.getImpression(this.getContext());
        // true sends "1" and false sends "2".
        String opType = digged ? "1" : "2";
        ArticleInteractionApi.sendDigg(subId, opType, new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43314).isSupported) {
                    return;
                }

                // The new state is stored and animated in onStart; onError and onSuccess only
                // release the flag and leave the state set here.
                ArticleBottomBar.this.digged = digged;
                requesting = false;
                updateDiggState();
                // Which log is sent depends on the state just stored: the like log or the cancel
                // log.
                if (ArticleBottomBar.this.digged) {
                    AppLogReporter.logRtLike(fromPage, getPageId(), enterFrom, logPb, subId, itemType, subject, itemExtra, itemSource, impression);
                } else {
                    AppLogReporter.logCancelRtLike(fromPage, getPageId(), enterFrom, logPb, subId, itemType, subject, itemExtra, itemSource, impression);
                }
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43312).isSupported) {
                    return;
                }

                requesting = false;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43313).isSupported) {
                    return;
                }

                requesting = false;
            }
        });
    }

    /**
     * Public in-flight flag shared by both toggles; it is set before a request and cleared by
     * whichever of that request's callbacks runs.
     */
    public boolean requesting;

    /**
     * Unlike toggleDigg, this requires login. A logged-out user gets the login flow tagged
     * source_info favourite and no request is sent; when the user center service is null, nothing
     * happens.
     */
    private void toggleFavourite(boolean favourited) {
        if (PatchProxy.proxy(new Object[]{new Byte(favourited ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 43322).isSupported) {
            return;
        }

        // Every tap on the favourite button first calls setHint("") on an existing tip popup,
        // whether or not the user is logged in.
        if (tipsPopup != null) {
            tipsPopup.setHint("");
        }
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            if (userCenterService.isLoggedIn()) {
                if (requesting) {
                    return;
                }

                requesting = true;
                if (TextUtils.isEmpty(subId)) {
                    requesting = false;
                    return;
                }
                ImpressionCallback impression = ImpressionHelper.getImpression(this.getContext());
                // true sends "7" and false sends "8".
                String opType = favourited ? "7" : "8";
                ArticleInteractionApi.sendFavour(subId, opType, !TextUtils.isEmpty(favouriteType) && favouriteType.equals("2") ? "" : "", new EmptyResultCallback<Void>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onStart(ApiResult<Void> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43302).isSupported) {
                            return;
                        }

                        // As in toggleDigg, state and animation change in onStart, and the other
                        // two callbacks only release the flag.
                        ArticleBottomBar.this.favourited = favourited;
                        requesting = false;
                        updateFavouriteState();
                        if (ArticleBottomBar.this.favourited) {
                            AppLogReporter.logRtLikeShort(fromPage, getPageId(), enterFrom, logPb, subId, itemType, subject, itemExtra, itemSource, impression);
                        } else {
                            AppLogReporter.logRtFavouriteShort(fromPage, getPageId(), enterFrom, logPb, subId, itemType, subject, itemExtra, itemSource, impression);
                        }
                    }

                    @Override
                    public void onError(ApiResult<Void> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43300).isSupported) {
                            return;
                        }

                        requesting = false;
                    }

                    @Override
                    public void onSuccess(ApiResult<Void> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 43301).isSupported) {
                            return;
                        }

                        requesting = false;
                    }
                });
            } else {
                LogParams params = LogParams.create("source_info", "favourite");
                userCenterService.loginWithCallback(getContext(), params, null);
            }
        }
    }

    /**
     * Stores the context used by the click and toggle logs. Once getPageId has cached an id, a
     * provider passed in a later call is never asked.
     */
    public void bind(String fromPage, String subject, String enterFrom, String itemType, String itemExtra, String itemSource, JSONObject logPb, PageIdProvider pageIdProvider) {
        this.fromPage = fromPage;
        this.subject = subject;
        this.enterFrom = enterFrom;
        this.itemType = itemType;
        this.itemExtra = itemExtra;
        this.itemSource = itemSource;
        this.logPb = logPb;

        this.itemExtra = itemExtra;
        this.pageIdProvider = pageIdProvider;
    }

    private String extraData;

    /**
     * Overwrites the subId set by bindState, so whichever call comes later wins. Call bindState
     * first so that showFavouriteTips sees the real favourited flag, because it skips the tip for
     * items already favourited. favouriteTip is passed to the popup as its extra data, and
     * favouriteTotast becomes toastMessage.
     */
    public void bindSubject(String id, String title, String favouritePopFlag, String favouriteTip, String favouriteTotast) {
        if (PatchProxy.proxy(new Object[]{id, title, favouritePopFlag, favouriteTip, favouriteTotast}, this, quickRedirect, false, 43317).isSupported) {
            return;
        }

        this.subId = id;
        this.title = title;
        this.favouriteType = favouritePopFlag;
        this.extraData = favouriteTip;
        this.toastMessage = favouriteTotast;
        showFavouriteTips(favouriteIcon, "", favouriteTip);
    }

    private void showFavouriteTips(View anchorView, String text, String extraData) {
        if (PatchProxy.proxy(new Object[]{anchorView, text, extraData}, this, quickRedirect, false, 43324).isSupported) {
            return;
        }

        // At most one tip per bar until releasePopup clears it: nothing is shown without a subject
        // id, for an item already favourited, or while a popup already exists.
        if (TextUtils.isEmpty(subId) || favourited || tipsPopup != null) {
            return;
        }

        // If the factory returns null, nothing is shown or logged, and a later call tries again.
        tipsPopup = TipWindowFactory.getInstance().createBottomTipPopupWindow(getContext(), 8);
        if (tipsPopup != null) {
            tipsPopup.setCallback(new InputBar.Callback2() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick2(String clickPos, View v) {
                    if (PatchProxy.proxy(new Object[]{clickPos, v}, this, quickRedirect, false, 43303).isSupported) {
                        return;
                    }

                    // A click on the tip sends a guide ack whose third argument is "2", while the
                    // ack sent on show below uses "1".
                    GuideAck.sendGuideAck(title, "2", "2", subId, null);
                }
            });

            // The tip is anchored to the view passed in, which bindSubject sets to the favourite
            // icon, with empty text.
            tipsPopup.show(text, anchorView, extraData, true);

            GuideAck.sendGuideAck(title, "2", "1", subId, null);

            LogParams logParams = LogParams.create().put("sub_id", this.subId).put("enter_from", "be_null").put("extra_params", "be_null");
            AppLogReporter.logEnterPageParams(getPageId(), "page_tips_favourite",  logParams, ImpressionHelper.getImpression(getContext()));
        }
    }

    /**
     * Example: with a null provider, every call returns "" and nothing is cached; a provider
     * returning "p1" is asked once, and "p1" is returned from the cache after that; a provider
     * returning "" is asked again on the next call.
     */
    private String getPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43332);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!TextUtils.isEmpty(pageId)) {
            return pageId;
        }
        if (pageIdProvider == null) {
            return "";
        }
        pageId = pageIdProvider.getPageId();
        return pageId;
    }

    public void releasePopup() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43333).isSupported) {
            return;
        }

        // Acts only while the tip is showing; a tip that was created but is no longer showing
        // stays referenced, so showFavouriteTips will not create another.
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.setHint("");
            tipsPopup = null;
        }
    }

    /**
     * Null until showCommentDialog has created the dialog, so callers must check for null.
     */
    public CommentManager getICommentDialog() {
        return commentDialog;
    }

    // Rethrows a checked throwable from the aspect call without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Supplies the page id on demand; getPageId caches its first non-empty answer.
     */
    public interface PageIdProvider {
        String getPageId();
    }

    /**
     * While the animation plays, the static icon is swapped out for the Lottie view; at the end
     * the icon returns forced to selected. This matches the state because updateDiggState plays
     * the animation only when digged. Cancel and repeat are not handled.
     */
    Animator.AnimatorListener diggAnimListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 43298).isSupported) {
                return;
            }

            diggIcon.setVisibility(GONE);
            diggAnimation.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 43299).isSupported) {
                return;
            }

            diggIcon.setVisibility(VISIBLE);
            diggIcon.setSelected(true);

            diggAnimation.setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Same swap as diggAnimListener for the favourite icon; updateFavouriteState plays the
     * animation only when favourited, so forcing selected at the end matches the state.
     */
    Animator.AnimatorListener favouriteAnimListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 43304).isSupported) {
                return;
            }

            favouriteIcon.setVisibility(GONE);
            favouriteAnimation.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 43305).isSupported) {
                return;
            }

            favouriteIcon.setVisibility(VISIBLE);
            favouriteIcon.setSelected(true);

            favouriteAnimation.setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
