/*
 * Shows the author level card. bind copies the level title, progress, bar labels and an optional
 * icon from the helper's level info into views looked up once in the constructor. It then queues a
 * one-shot layout listener that sets the avatar's height to the info layout's measured height.
 * onClick packs this holder, the view and an AspectJ join point into a closure for the
 * double-click intercept aspect, and the static join point part it needs is built at class load.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.view.BarPercentLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LevelInfoViewHolder extends LevelBaseViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and reused by every onClick to make the per-click join
     * point. It stays null if PatchProxy short-circuits initJoinPointParts.
     */
    private static JoinPoint.StaticPart clickJoinPointPart;

    private TextView titleView;
    private BarPercentLayout percentLayout;
    private TextView descView;
    private TextView valueView;
    public SimpleDraweeView avatarView;
    private SimpleDraweeView iconView;
    public LinearLayout infoLayout;
    private TaskActionListener listener;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 52315).isSupported) {
            return;
        }
        Factory factory = new Factory("LevelInfoViewHolder.java", LevelInfoViewHolder.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.viewholder.LevelInfoViewHolder",
                        "android.view.View", "v", "", "void"), 104);
    }

    public LevelInfoViewHolder(ViewGroup parent, TaskActionListener listener) {
        // With attachToRoot false, inflate returns the item layout itself, sized by parent's
        // layout params but not added to parent, as a holder's itemView must be.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_level_info, parent, false));
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52314).isSupported) {
            return;
        }
        infoLayout = itemView.findViewById(R.id.layout_info);
        titleView = itemView.findViewById(R.id.tv_level_title);
        percentLayout = itemView.findViewById(R.id.layout_percentage);
        descView = itemView.findViewById(R.id.tv_desc);
        valueView = itemView.findViewById(R.id.tv_value);
        iconView = itemView.findViewById(R.id.sdv_icon);
        avatarView = itemView.findViewById(R.id.sdv_avatar);
    }

    @Override
    public void bind(AuthorLevelDataHelper helper, int position) {
        if (PatchProxy.proxy(new Object[]{helper, new Integer(position)}, this, quickRedirect, false, 52317).isSupported) {
            return;
        }
        // A null helper or missing level info returns before any view is touched, so a reused
        // holder keeps what its previous bind set.
        if (helper == null) {
            return;
        }
        AuthorLevelDataHelper.LevelInfoData levelInfo = helper.getLevelInfo();
        if (levelInfo == null) {
            return;
        }
        titleView.setText(levelInfo.title);
        percentLayout.setPercentage(levelInfo.levelProgress);
        descView.setText(levelInfo.barLeft);
        valueView.setText(levelInfo.barRight);
        // Without a level image the icon is GONE and takes no space. Otherwise its height and
        // width come from the image's own size passed through b.a.b and truncated to int, and are
        // set before the URI.
        if (levelInfo.levelImage != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.getLayoutParams().height = (int) com.bytedance.android.standard.tools.b.a.b(itemView.getContext(), levelInfo.levelImage.getHeight());
            iconView.getLayoutParams().width = (int) com.bytedance.android.standard.tools.b.a.b(itemView.getContext(), levelInfo.levelImage.getWidth());
            iconView.setImageURI(levelInfo.levelImage.getUrl());
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Runs on every bind, so each bind adds one listener, and that listener removes itself
        // after its first layout pass.
        addLayoutListener();
    }

    private void addLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52316).isSupported) {
            return;
        }
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52312).isSupported) {
                    return;
                }
                // Reads the height from the layout pass that just finished. The listener is then
                // removed at once, so later passes, including the one requested below, don't fire
                // it again.
                int height = infoLayout.getMeasuredHeight();
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = height;
                }
                // The new avatar height only applies on a later layout pass, which this request
                // schedules.
                infoLayout.requestLayout();
            }
        });
    }

    static final void handleClick(LevelInfoViewHolder holder, View view, JoinPoint joinPoint) {
        TaskActionListener listener = holder.listener;
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 52318).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Packed as holder, view, join point, the same layout the advice classes in this
            // package unpack by index.
            Object[] state = {this, view, joinPoint};
            // The aspect receives the linked closure and decides whether the click body runs. Any
            // throwable it raises reaches the catch below.
            aspect.aroundViewClick(new LevelInfoViewHolderClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable leave a method that
     * declares none. The RuntimeException return type only lets callers write throw rethrow(t);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
