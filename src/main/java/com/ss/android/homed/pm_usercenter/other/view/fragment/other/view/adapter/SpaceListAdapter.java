/*
 * Shows a list of space items as square cards sized from the screen width, and reports taps to a
 * SpaceListener. The adapter reads items from the UISpaceList given at construction and hands each
 * one to a SpaceListViewHolder, which shows either an add cover or an image with an optional
 * title. A tap goes through onClick, which wraps the holder, the view and a join point in a
 * SpaceListClickClosure and passes it to ViewDoubleClickInterceptAspect. When the aspect runs the
 * closure, handleClick picks onAddClick or onSpaceClick from the bound item. Most methods first
 * call PatchProxy with their own id and return the proxied result when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.screen.ScreenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.bean.datahelper.IOtherInfoDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceListAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder binds nothing.
     */
    private IOtherInfoDataHelper.UISpaceList uiSpaceList;
    /**
     * Read by handleClick through getOuter; when null, taps are dropped.
     */
    public SpaceListener listener;

    public interface SpaceListener {
        void onSpaceClick(@Nullable String url, @Nullable String caseId);
        void onAddClick();
    }

    public SpaceListAdapter(Context context, IOtherInfoDataHelper.UISpaceList uiSpaceList, SpaceListener listener) {
        this.context = context;
        this.uiSpaceList = uiSpaceList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SpaceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 63683);
        if (proxy.isSupported) {
            return (SpaceListViewHolder) proxy.result;
        }
        // Inflating against parent without attaching gives the view layout params, which
        // adjustItemSize in the holder constructor writes to; RecyclerView attaches the view
        // itself.
        return new SpaceListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_info_space_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 63684).isSupported) {
            return;
        }
        // A null list or a position past its end returns early, and the holder keeps whatever it
        // was last bound to.
        if (uiSpaceList == null || position >= uiSpaceList.size()) {
            return;
        }
        ((SpaceListViewHolder) holder).bindData(uiSpaceList.get(position));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63685);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return uiSpaceList != null ? uiSpaceList.size() : 0;
    }

    public class SpaceListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private SimpleDraweeView imageView;
        private TextView titleView;
        private FrameLayout container;
        /**
         * Item last bound, read by handleClick to choose the callback; null until bindData first
         * gets a non-null item.
         */
        private IOtherInfoDataHelper.UISpaceItem spaceItem;

        public SpaceListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.drawee_view);
            titleView = itemView.findViewById(R.id.tv_title);
            container = itemView.findViewById(R.id.fl_add_cover);
            // Runs once per holder, so a recycled card keeps the size computed when it was
            // created.
            adjustItemSize();
        }

        private void adjustItemSize() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63679).isSupported) {
                return;
            }
            // Any failure here, such as missing layout params, is printed and the view keeps its
            // inflated size.
            try {
                int sw = ScreenUtils.getScreenWidth(itemView.getContext());//屏幕宽度
                int gapSize = (int) ScreenUtils.dip2Px(itemView.getContext(), 4);//间距
                //屏幕宽 - 20dp - 4*间距，按4.3个item平分
                int realWidth = (int) ((sw - (int) ScreenUtils.dip2Px(itemView.getContext(), 20) - gapSize * 4 + 0.5f) / 4.3);
                // Example: a 1080 px screen at density 3 gives 60 px for 20 dp and a 12 px gap, so
                // (1080 - 60 - 48 + 0.5) / 4.3 ≈ 226.2, truncated to 226 px.
                itemView.getLayoutParams().width = realWidth;
                // Height equals width, so each card is square.
                itemView.getLayoutParams().height = realWidth;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void bindData(IOtherInfoDataHelper.UISpaceItem spaceItem) {
            if (PatchProxy.proxy(new Object[]{spaceItem}, this, changeQuickRedirect, false, 63680).isSupported) {
                return;
            }
            if (spaceItem == null) {
                return;
            }
            this.spaceItem = spaceItem;
            // The listener is set here rather than in the constructor, so a holder that never got
            // a non-null item never reacts to taps.
            itemView.setOnClickListener(this);
            // Add items show the cover container in place of the image.
            if (spaceItem.isAddItem) {
                container.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spaceItem.imageUrl)) {
                    imageView.setImageURI(Uri.parse(spaceItem.imageUrl));
                }
                if (!TextUtils.isEmpty(spaceItem.title)) {
                    // Trimmed so surrounding whitespace does not show in the card.
                    titleView.setText(spaceItem.title.trim());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the title's space, so cards without a title
                    // keep the same layout.
                    titleView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 63681).isSupported) {
                    return;
                }
                // The join point is built from onClickStaticPart, which the static initializer
                // fills in before any instance exists; the closure then lets the aspect decide
                // whether handleClick runs.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                //防抖
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                        new SpaceListClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable from the aspect or the click handling leaves unchanged, without a
                // wrapper.
                throw rethrow(throwable);
            }
        }

        /**
         * Static so the closure can call it with the holder as an explicit argument. Does nothing
         * when the adapter has no listener or the holder has no bound item; otherwise add items
         * call onAddClick and the rest call onSpaceClick with the item's title and subtitle.
         */
        static final void handleClick(SpaceListViewHolder outer, View v, JoinPoint jp) {
            if (PatchProxy.proxy(new Object[]{outer, v, jp}, null, changeQuickRedirect, true, 63682).isSupported) {
                return;
            }
            if (outer.getOuter().listener != null && outer.spaceItem != null) {
                if (outer.spaceItem.isAddItem) {
                    outer.getOuter().listener.onAddClick();
                } else {
                    outer.getOuter().listener.onSpaceClick(outer.spaceItem.title, outer.spaceItem.subtitle);
                }
            }
        }

        // rethrows the advice's checked throwable without wrapping it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown as it is and
            // the caller needs no throws clause for it.
            throw (T) thrown;
        }

        private SpaceListAdapter getOuter() {
            return SpaceListAdapter.this;
        }

        /**
         * Static description of onClick's execution, shared by all holders and set once by
         * initJoinPoints.
         */
        private static JoinPoint.StaticPart onClickStaticPart;

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63678).isSupported) {
                return;
            }
            Factory factory = new Factory("SpaceListAdapter.java", SpaceListViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter.SpaceListAdapter$SpaceListViewHolder",
                            "android.view.View", "v", "", "void"), 118);
        }

        static {
            // Runs at class load, so onClickStaticPart is set before any onClick can use it.
            initJoinPoints();
        }
    }


}
