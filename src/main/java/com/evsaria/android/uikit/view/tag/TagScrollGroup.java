/*
 * Shows a horizontally scrolling row of tag views built from a TagAdapter, with single or multiple
 * selection and a callback when scrolling stops. init gives the scroll view one horizontal
 * LinearLayout, and populateTags fills it with one view per adapter item. Each tag's click goes
 * through the optional OnTagClickListener into handleSelection, which updates selectedPositions,
 * calls the adapter's onSelected or onUnselected hooks and sends a copy of the set to
 * OnSelectListener. Idle detection polls scrollX through a main-looper Handler every 80 ms after a
 * touch ends or the scroll changes; that handler exists only after setOnScrollStateIdleListener is
 * called.
 */
package com.evsaria.android.uikit.view.tag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptNone;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags in a scrollable ViewGroup.
 */
public class TagScrollGroup extends HorizontalScrollView {
    /**
     * Passed to PatchProxy.proxy at the top of most methods here; when the proxy reports a call as
     * supported, the method returns or uses the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only direct child of the scroll view, holding the tag views. A position is used as a
     * child index, which matches the adapter position only while createView returned a view for
     * every earlier item.
     */
    private LinearLayout container;
    private TagAdapter adapter;
    private OnSelectListener selectListener;
    public OnTagClickListener tagClickListener;
    /**
     * Positions as handed to createView, later looked up with container.getChildAt.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * At 1, a tap on a new tag replaces the current selection. Above 1 it is a hard cap. At 0 or
     * below, handleSelection applies no cap.
     */
    private int maxSelectCount = 1;
    /**
     * When false, tapping a selected tag leaves it selected, though OnSelectListener is still
     * called with the unchanged set.
     */
    private boolean canReverseSelect;
    private OnScrollStateIdleListener scrollStateIdleListener;
    /**
     * Stays null until an idle listener is set, so postScrollCheck does nothing before then.
     */
    private Handler handler;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, scroll changes post
     * no check and the poll never reports idle.
     */
    public boolean touching = false;

    public TagScrollGroup(Context context) {
        super(context);
        init();
    }

    public TagScrollGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagScrollGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TagScrollGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the container exists before setAdapter or any selection
     * call. Turning off clipToPadding lets tags scroll through the padding area.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81840).isSupported) {
            return;
        }
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setVerticalScrollBarEnabled(false);
        addView(container);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 81847);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Walks up the parents to the first ViewPager and tells it not to intercept, so horizontal
        // drags stay with this view. With no ViewPager above, the loop stops at the root and
        // changes nothing.
        ViewParent viewPager = this;
        while (viewPager.getParent() != null) {
            viewPager = viewPager.getParent();
            if (viewPager instanceof ViewPager) {
                viewPager.requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 81842);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        super.onTouchEvent(ev);
        //禁止ViewPager拦截左右滚动事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // Only these actions update touching; moves leave it as it is.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (null != scrollStateIdleListener) {
                    postScrollCheck();
                }
                break;
        }
        // Returns true whatever super returned, so this view keeps getting the rest of the
        // gesture.
        return true;
    }

    private void dispatchScrollIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81855).isSupported) {
            return;
        }
        if (null != scrollStateIdleListener) {
            scrollStateIdleListener.onScrollStateIdle();
        }
    }

    /**
     * Removing the pending message first keeps at most one check queued and restarts the 80 ms
     * wait on each call.
     */
    private void postScrollCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81853).isSupported) {
            return;
        }
        if (null != handler) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 80);
        }
    }

    public void setOnScrollStateIdleListener(OnScrollStateIdleListener scrollStateIdleListener) {
        if (PatchProxy.proxy(new Object[]{scrollStateIdleListener}, this, changeQuickRedirect, false, 81835).isSupported) {
            return;
        }
        this.scrollStateIdleListener = scrollStateIdleListener;
        // Idle means two checks in a row see the same scrollX while nothing is touching. Example:
        // released at scrollX 300, the first check finds lastScrollX at MIN_VALUE, stores 300 and
        // posts again; the next sees 300 again and dispatches, so idle comes at least about 160 ms
        // after the last movement.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // MIN_VALUE marks that there is no earlier sample. It is reset after each dispatch, so
            // the next idle needs two fresh samples.
            private int lastScrollX = Integer.MIN_VALUE;
            @Override
            public boolean handleMessage(Message msg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 81830);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (msg.what == 1) {
                    final int scrollX = getScrollX();
                    if(!touching && lastScrollX == scrollX) {
                        lastScrollX = Integer.MIN_VALUE;
                        dispatchScrollIdle();
                    } else {
                        lastScrollX = scrollX;
                        postScrollCheck();
                    }
                    return true;
                }
                // Other message codes are left for the handler to process as usual.
                return false;
            }
        });
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this,
                changeQuickRedirect, false, 81850).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls made while touching post no check. Polling starts again at ACTION_UP, and on any
        // later scroll change such as a fling.
        if (!touching) {
            if (null != scrollStateIdleListener) {
                postScrollCheck();
            }
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxSelectCount)}, this, changeQuickRedirect, false, 81849).isSupported) {
            return;
        }
        // Shrinking the limit below the current selection count clears the whole set instead of
        // trimming it. The tag views are unselected too, and no listener is called.
        if (selectedPositions.size() > maxSelectCount) {
            for (int selected : selectedPositions) {
                markUnselected(selected, container.getChildAt(selected));
            }
            selectedPositions.clear();
        }
        // Raising the limit, or lowering it to no less than the current count, keeps the current
        // selection.
        this.maxSelectCount = maxSelectCount;
    }

    public void setCanReverseSelect(boolean canReverse) {
        this.canReverseSelect = canReverse;
    }

    /**
     * Rebuilds every tag view at once and drops the selection. TagAdapter.setData alone rebuilds
     * nothing, so setAdapter must be called again to show new data.
     */
    public void setAdapter(TagAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 81854).isSupported) {
            return;
        }
        this.adapter = adapter;
        populateTags();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Same as toggleTagAt with async true, so OnSelectListener is told.
     */
    public void toggleTag(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 81848).isSupported) {
            return;
        }
        toggleTagAt(position, true);
    }

    /**
     * async false only keeps OnSelectListener from being called; the adapter's onSelected hook
     * still runs. A position with no child gives getChildAt null, and nothing happens.
     */
    public void toggleTagAt(int position, boolean async) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(async ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 81856).isSupported) {
            return;
        }
        // Clearing the selected flag and the stored position first makes handleSelection always
        // take the select path, so this call selects the tag even if it was already selected.
        View tag = container.getChildAt(position);
        if (null != tag) {
            tag.setSelected(false);
            selectedPositions.remove(position);
            handleSelection(tag, position, async);
        }
    }

    /**
     * requestChildFocus lets HorizontalScrollView scroll the newly selected tag into view. The tag
     * must not be null here.
     */
    private void markSelected(int position, View tag) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), tag}, this, changeQuickRedirect, false, 81839).isSupported) {
            return;
        }
        tag.setSelected(true);
        requestChildFocus(tag, tag);
        adapter.onSelected(position, tag);
    }

    /**
     * Takes a null view because a stored position may have no matching child, as when shrinking
     * the limit.
     */
    private void markUnselected(int position, View tag) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), tag}, this, changeQuickRedirect, false, 81838).isSupported) {
            return;
        }
        if (null != tag) {
            tag.setSelected(false);
            adapter.onUnselected(position, tag);
        }
    }

    /**
     * Selects an unselected tag or, if canReverseSelect, unselects a selected one, always keeping
     * the views, adapter hooks and selectedPositions in step.
     */
    private void handleSelection(View tag, int position, boolean async) {
        if (PatchProxy.proxy(new Object[]{tag, new Integer(position), new Byte(async ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 81851).isSupported) {
            return;
        }
        if (!tag.isSelected()) {
            // Single mode: with {2} selected, tapping 5 unselects 2, selects 5 and leaves {5}.
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                int selected = selectedPositions.iterator().next();
                View selectedTag = container.getChildAt(selected);
                markUnselected(selected, selectedTag);
                markSelected(position, tag);
                selectedPositions.remove(selected);
                selectedPositions.add(position);
            } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
                return;
            } else {
                markSelected(position, tag);
                selectedPositions.add(position);
            }
        } else if (canReverseSelect) {
            markUnselected(position, tag);
            selectedPositions.remove(position);
        }
        // The listener gets a copy, so changing it does not touch selectedPositions.
        if (async && selectListener != null) {
            selectListener.onSelect(new HashSet<>(selectedPositions));
        }
    }

    private void populateTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81846).isSupported) {
            return;
        }
        // Rebuilding the tags clears selectedPositions, as the new views start unselected.
        container.removeAllViews();
        selectedPositions.clear();
        if (null != adapter) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                final int position = i;
                // When createView returns null the item gets no view, and every later child index
                // shifts back by one from its position.
                final View tag = adapter.createView(this, position, adapter.getItem(position));
                if (null != tag) {
                    container.addView(tag);
                    // Each listener holds its own position and view. With no OnTagClickListener
                    // set, every tap goes on to handleSelection.
                    tag.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @DoubleClickInterceptNone
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 81831).isSupported) {
                                return;
                            }
                            boolean shouldSelect = true;
                            if (null != tagClickListener) {
                                shouldSelect = tagClickListener.onTagClick(tag, position, TagScrollGroup.this);
                            }
                            if (shouldSelect) {
                                handleSelection(tag, position, true);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * @param <T> 数据
     */
    public static abstract class TagAdapter<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Kept as the given list reference; setData only swaps the reference.
         */
        private List<T> data;

        public TagAdapter() {
        }

        public TagAdapter(List<T> data) {
            this.data = data;
        }

        public void setData(List<T> data) {
            this.data = data;
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81833);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list counts as empty, so populateTags adds no views.
            return data != null ? data.size() : 0;
        }

        public T getItem(int pos) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 81832);
            if (result.isSupported) {
                return (T) result.result;
            }
            // No null check is needed on the populateTags path, because getCount is 0 when data is
            // null.
            return data.get(pos);
        }

        /**
         * Returning null skips this item, which shifts later child indices.
         */
        public abstract View createView(TagScrollGroup parent, int position, T item);

        /**
         * Called after the view's selected state is set to true. onUnselected is called after it
         * is set to false, and only for a view that exists.
         */
        public void onSelected(int position, View tag) {

        }

        public void onUnselected(int position, View tag) {

        }
    }

    public interface OnSelectListener {
        void onSelect(Set<Integer> positionSet);
    }

    public interface OnTagClickListener {
        /**
         * 返回true，继续处理选中并回调OnSelectListener；返回false，不处理选中
         */
        boolean onTagClick(View view, int position, TagScrollGroup parent);
    }

    public interface OnScrollStateIdleListener {
        /**
         * 滚动变成停止
         */
        void onScrollStateIdle();
    }
}
