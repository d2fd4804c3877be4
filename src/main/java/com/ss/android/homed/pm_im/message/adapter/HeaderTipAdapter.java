/*
 * Single-row header for a vlayout DelegateAdapter list that shows one of two prompt tips and
 * reports clicks through HeaderTipListener. The owner sets tipType, visibility and tipText, and
 * getItemCount yields one row only when the tip is visible and the type is non-negative. Each bind
 * writes the texts for the current type. Clicks pass through the double-click intercept aspect
 * before onClickAdvice runs, and onClickAdvice may hide the row by clearing visible and refreshing
 * the adapter.
 */
package com.ss.android.homed.pm_im.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HeaderTipAdapter extends DelegateAdapter.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Together with tipType, decides whether the single row exists; onClickAdvice clears it after
     * a dismissal.
     */
    public boolean visible;
    /**
     * -1 means no tip, and 0 and 1 are the types updateView and onClickAdvice handle; any other
     * non-negative value gives a row whose inflated texts are left untouched.
     */
    public int tipType = -1;
    /**
     * Passed as the url argument of onTipClicked when a type 1 header is clicked; updateView does
     * not display it.
     */
    public String tipText;
    public HeaderTipListener listener;
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

    public HeaderTipAdapter(HeaderTipListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // If PatchProxy handles the call, its holder is returned instead of a new one; the same
        // early return guards the other methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 47994);
        if (result.isSupported) {
            return (HeaderViewHolder) result.result;
        }
        return new HeaderViewHolder(parent);
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 47995).isSupported) {
            return;
        }
        // Texts come from the adapter's current fields, not from position, since there is only one
        // row.
        holder.updateView();
    }

    @Override
    public int getItemCount() {
        // Example: setTipState(1, true) gives 1, while setTipState(-1, true) or any type with
        // visible false gives 0.
        if (!visible || tipType < 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Only stores state; the row appears or disappears after the owner calls notifyDataSetChanged
     * or similar.
     */
    public void setTipState(int type, boolean visible) {
        this.tipType = type;
        this.visible = visible;
    }

    public void setTipText(String text) {
        this.tipText = text;
    }

    public interface HeaderTipListener {

        void onTipClicked(int type, String url);

        void onDismissed(int type);

        void onLogRequested(ILogParams params);
    }

    /**
     * Inner class, so it reads the enclosing adapter's tipType and listener directly; one holder
     * handles clicks on both the whole header and the close icon.
     */
    public class HeaderViewHolder extends VBaseViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static JoinPoint.StaticPart onClickStaticPart;
        private LinearLayout headerLayout;
        private ImageView closeIcon;
        private TextView titleView;
        private TextView actionView;

        static {
            // Runs once when the class loads, so onClickStaticPart is set before any onClick
            // builds a join point.
            initStaticParts();
        }

        // Builds the join point description used by the double-click intercept aspect for onClick.
        private static void initStaticParts() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47990).isSupported) {
                return;
            }
            Factory factory = new Factory("HeaderTipAdapter.java", HeaderViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.message.adapter.HeaderTipAdapter$HeaderViewHolder",
                            "android.view.View", "v", "", "void"), 119);
        }

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_notification_tip, parent, false));

            this.bindViews();
        }

        private void bindViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47989).isSupported) {
                return;
            }
            headerLayout = itemView.findViewById(R.id.ll_tip_header);
            closeIcon = itemView.findViewById(R.id.iv_close_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            actionView = itemView.findViewById(R.id.tv_action);

            // Both views share this listener, and onClickAdvice tells them apart by identity.
            headerLayout.setOnClickListener(this);
            closeIcon.setOnClickListener(this);
        }

        public void updateView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47992).isSupported) {
                return;
            }
            if (tipType == 0) {
                titleView.setText("打开推送通知，不错过任何消息");
                actionView.setText("立即打开");
            } else if (tipType == 1) {
                titleView.setText("绑定微信服务号，商机提醒更及时");
                actionView.setText("去开启");
                if (listener != null) {
                    ILogParams params = LogParams.create().setControlsName("bound_wechat_top_tips");
                    listener.onLogRequested(params);
                }
            }
        }

        /**
         * Static, so the closure can call it with the holder passed as an argument; it reaches the
         * adapter through outerAdapter.
         */
        static final void onClickAdvice(HeaderViewHolder holder, View v, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, changeQuickRedirect, true, 47991).isSupported) {
                return;
            }
            HeaderTipAdapter adapter = holder.outerAdapter();
            if (adapter.listener != null) {
                if (v == holder.headerLayout) {
                    // Type 0 reports the click with a null url, then dismisses and hides the row.
                    // Type 1 only reports the click with tipText and keeps the row, and other
                    // types do nothing.
                    if (adapter.tipType == 0) {
                        adapter.listener.onTipClicked(adapter.tipType, null);
                        adapter.listener.onDismissed(adapter.tipType);
                        adapter.visible = false;
                        adapter.notifyDataSetChanged();
                    } else if (adapter.tipType == 1) {
                        adapter.listener.onTipClicked(adapter.tipType, adapter.tipText);
                    }
                } else if (v == holder.closeIcon) {
                    adapter.listener.onDismissed(adapter.tipType);
                    // Clearing visible before notifyDataSetChanged makes getItemCount return 0, so
                    // the row disappears.
                    adapter.visible = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 47993).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                // Order must match the indices HeaderClickClosure.run reads: holder, view, join
                // point.
                Object[] state = {this, v, joinPoint};
                // The aspect decides whether to proceed, and onClickAdvice executes only if the
                // aspect runs the closure.
                aspect.aroundViewClick(new HeaderClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // onClick cannot declare checked exceptions, so anything thrown along the way
                // leaves here unchecked.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private HeaderTipAdapter outerAdapter() {
            return HeaderTipAdapter.this;
        }
    }
}
