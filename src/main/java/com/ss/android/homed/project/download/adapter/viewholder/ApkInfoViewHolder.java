/*
 * Binds one CI build entry to a row that shows its number, title and first commit, plus three
 * download buttons, and turns button presses into URL opens through the CIViewModel. The
 * constructor inflates the row and registers this holder for button clicks and an
 * ApkInfoLongClickListener for long presses. bind must run before those handlers can see a model
 * and an item. A click goes through ViewDoubleClickInterceptAspect into handleClick, which picks
 * the button and hands a closure to NotNullGetViewModelAspect; the APK branch ends in downloadApk
 * and model.openUrl.
 */
package com.ss.android.homed.project.download.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.project.download.adapter.ApkInfoAdapter;
import com.ss.android.homed.project.download.adapter.BaseViewHolder;
import com.ss.android.homed.project.download.ci.BuildFetcher;
import com.ss.android.homed.project.download.fragment.CIViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class ApkInfoViewHolder extends BaseViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private AppCompatButton apkButton;

    private AppCompatButton mappingButton;

    private AppCompatButton robustButton;

    private TextView commitText;

    private TextView titleText;

    private TextView idText;

    private TextView commitIdText;

    /**
     * Set by bind and read by the click handlers and by ApkInfoLongClickListener; it is null until
     * the first bind, or after a bind whose position gave no item.
     */
    public BuildFetcher.ApkInfo apkInfo;

    /**
     * Replaced on every bind, even when the item is null; handleClick ignores a button press while
     * this is null.
     */
    public CIViewModel model;

    /**
     * Describes execution of onClick; on each click it is combined with the holder and the clicked
     * view into a join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Call-site descriptions for the three download branches of handleClick; each is built once in
     * initJoinPoints and reused for every click.
     */
    private static JoinPoint.StaticPart downloadApkJoinPoint;

    private static JoinPoint.StaticPart downloadMappingJoinPoint;

    private static JoinPoint.StaticPart downloadRobustJoinPoint;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64684).isSupported) {
            return;
        }
        Factory joinPointFactory;
        joinPointFactory = new Factory("ApkInfoViewHolder.java", ApkInfoViewHolder.class);
        downloadApkJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "downloadFile",
                "com.ss.android.homed.project.download.fragment.CIViewModel", "android.content.Context:java.lang.String",
                "context:fileUrl", "", "void"), 96);
        downloadMappingJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "downloadFile",
                "com.ss.android.homed.project.download.fragment.CIViewModel", "android.content.Context:java.lang.String",
                "context:fileUrl", "", "void"), 101);
        downloadRobustJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "downloadFile",
                "com.ss.android.homed.project.download.fragment.CIViewModel", "android.content.Context:java.lang.String",
                "context:fileUrl", "", "void"), 106);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.project.download.adapter.viewholder.ApkInfoViewHolder", "android.view.View",
                "v", "", "void"), 93);
    }

    static {
        // Runs once when the class loads, so the static parts exist before the first click.
        initJoinPoints();
    }

    public ApkInfoViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent's layout parameters apply while
        // RecyclerView stays in charge of adding the row.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493383, parent, false));
        idText = findView(2131298689);
        titleText = findView(2131298426);
        commitText = findView(2131298597);
        commitIdText = findView(2131298403);
        robustButton = findView(2131296503);
        mappingButton = findView(2131296502);
        apkButton = findView(2131296501);
        // All three buttons share this one listener; handleClick tells them apart by comparing the
        // clicked view with each field.
        apkButton.setOnClickListener(this);
        mappingButton.setOnClickListener(this);
        robustButton.setOnClickListener(this);
        itemView.setOnLongClickListener(new ApkInfoLongClickListener(this));
    }

    @Override
    public void bind(ApkInfoAdapter adapter, CIViewModel model, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, model, position}, this, patchRedirect, false, 64690).isSupported) {
            return;
        }
        this.model = model;
        this.apkInfo = adapter.getItem(position);
        // With a null item, the texts and button states keep whatever an earlier bind set on this
        // recycled row.
        if (apkInfo != null) {
            idText.setText("#" + apkInfo.getId());
            String msg;
            String commitId = null;
            List<BuildFetcher.CommitInfo> commitMsgs = apkInfo.getCommits();
            // Only the first commit in the list is shown; for example, message Fix crash by author
            // dev gives "Fix crash"     commit by dev, with five spaces before commit.
            if (commitMsgs != null && commitMsgs.size() > 0) {
                BuildFetcher.CommitInfo commitInfo = commitMsgs.get(0);
                msg = "\"" + commitInfo.getMessage() + "\"     commit by " + commitInfo.getAuthor();
                commitId = commitInfo.getCommitId();
            } else {
                // An absent or empty commit list shows a fixed placeholder text and leaves
                // commitId null.
                msg = "暂无提交内容";
            }
            commitText.setText(msg);
            commitIdText.setText("commit id:\n" + commitId);

            titleText.setText(apkInfo.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so a button is enabled only when the
            // build page gave a link of that kind.
            apkButton.setEnabled(!TextUtils.isEmpty(apkInfo.getApkUrl()));
            mappingButton.setEnabled(!TextUtils.isEmpty(apkInfo.getMappingUrl()));
            robustButton.setEnabled(!TextUtils.isEmpty(apkInfo.getRobustUrl()));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 64687).isSupported) {
                return;
            }
            // The join point carries this holder as both this and target and the clicked view as
            // its argument, the same values that are placed in the closure state.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,
                    this,this,
                    v);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure state holds holder, view and join point, in the order of handleClick's
            // parameters.
            viewDoubleClickInterceptAspect.aroundViewClick(new ApkInfoClickClosure(
                    new Object[]{this,v,
                            joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, leaves onClick unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the APK link through model.openUrl unless PatchProxy takes over;
     * DownloadApkClosure.run reaches it with the values packed in handleClick.
     */
    static final void downloadApk(ApkInfoViewHolder apkInfoViewHolder, CIViewModel model, Context context, String text, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[] {apkInfoViewHolder, model, context, text, joinPoint}, null, patchRedirect, true, 64689).isSupported) {
            model.openUrl(context, text);
        }
    }

    // Body of the click handler, run through the double-click intercept aspect
    static final void handleClick(ApkInfoViewHolder apkInfoViewHolder, View v, JoinPoint joinPoint) throws Throwable{
        if (PatchProxy.proxy(new Object[]{apkInfoViewHolder, v, joinPoint}, null, patchRedirect, true, 64688).isSupported) {
            return;
        }
        // Compares identity against the three button fields; a click from any other view matches
        // no branch and does nothing.
        if (v == apkInfoViewHolder.apkButton) {
            CIViewModel model = apkInfoViewHolder.model;
            // Without a model the click is ignored; apkInfo is read here without a null check, so
            // this branch relies on a bind having stored an item.
            if (model != null) {
                Context context = v.getContext();
                String apkUrl = apkInfoViewHolder.apkInfo.getApkUrl();
                JoinPoint clickJoinPoint = Factory.makeJP(downloadApkJoinPoint,
                        apkInfoViewHolder,model,
                        context,
                        apkUrl);
                NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
                // The array order holder, model, context, URL, join point must match the casts in
                // DownloadApkClosure.run.
                notNullGetViewModelAspect.aroundGetViewModel(new DownloadApkClosure(
                        new Object[]{apkInfoViewHolder,model,
                                context,
                                apkUrl,clickJoinPoint
                        }).linkClosureAndJoinPoint(4112));
            }
        } else if (v == apkInfoViewHolder.mappingButton) {
            CIViewModel model = apkInfoViewHolder.model;
            if (model != null) {
                Context context = v.getContext();
                String mappingUrl = apkInfoViewHolder.apkInfo.getMappingUrl();
                JoinPoint clickJoinPoint = Factory.makeJP(downloadMappingJoinPoint,
                        apkInfoViewHolder,model,
                        context,
                        mappingUrl);
                NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
                // Same packing as the APK branch, with the mapping URL and the
                // downloadMappingJoinPoint static part.
                notNullGetViewModelAspect.aroundGetViewModel(new ApkInfoBindClosure(
                        new Object[]{apkInfoViewHolder,model,
                                context,
                                mappingUrl,clickJoinPoint
                        }).linkClosureAndJoinPoint(4112));
            }
        } else if (v == apkInfoViewHolder.robustButton) {
            CIViewModel model = apkInfoViewHolder.model;
            if (model != null) {
                Context context = v.getContext();
                String robustUrl = apkInfoViewHolder.apkInfo.getRobustUrl();
                JoinPoint clickJoinPoint = Factory.makeJP(
                        downloadRobustJoinPoint,
                        apkInfoViewHolder,model,
                        context,
                        robustUrl);
                NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
                // Same packing again, with the robust URL and the downloadRobustJoinPoint static
                // part.
                notNullGetViewModelAspect.aroundGetViewModel(new ApkInfoUnbindClosure(
                        new Object[]{apkInfoViewHolder,model,
                                context,
                                robustUrl,clickJoinPoint
                        }).linkClosureAndJoinPoint(4112));
            }
        }
    }

    /**
     * Same body as downloadApk: opens text through model.openUrl unless PatchProxy takes over.
     */
    static final void downloadMapping(ApkInfoViewHolder apkInfoViewHolder, CIViewModel model, Context context, String text, JoinPoint joinPoint){
        if (!PatchProxy.proxy(new Object[] {apkInfoViewHolder, model, context, text, joinPoint}, null, patchRedirect, true, 64685).isSupported) {
            model.openUrl(context, text);
        }
    }

    static final void downloadRobust(ApkInfoViewHolder apkInfoViewHolder, CIViewModel model, Context context, String text, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[] {apkInfoViewHolder, model, context, text, joinPoint}, null, patchRedirect, true, 64686).isSupported) {
            model.openUrl(context, text);
        }
    }

    /**
     * Rethrows the Throwable unwrapped by casting it to the erased type T; the return type lets
     * callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
