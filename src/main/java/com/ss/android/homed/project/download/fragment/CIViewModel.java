/*
 * Holds the state of the CI build list. It fetches the builds on a background thread, stores them
 * in a shared ApkInfoAdapter, and then signals observers on the main thread through two LiveData
 * values. start and refreshApkList both lead to the same load. bindAdapter connects the screen's
 * ApkAdapter to the shared holder, so a completed load changes what the list shows. openUrl and
 * copyDownloadUrl are helpers the list's rows can call with a context.
 */
package com.ss.android.homed.project.download.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.ApkAdapter;
import com.ss.android.homed.project.download.ci.BuildFetcher;
import com.ss.android.homed.project.download.adapter.ApkInfoAdapter;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ClipboardUtils;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.log.LogUtils;

import java.util.List;

public class CIViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Used only as a signal. Its value is always null, and observers react to the change itself.
     */
    private MutableLiveData<Void> apkListLiveData = new MutableLiveData<>();
    public BuildFetcher apkInfoRepository = BuildFetcher.getInstance();
    /**
     * Shared data holder. Loads replace its list, and every ApkAdapter bound through bindAdapter
     * reads from it.
     */
    public ApkInfoAdapter apkInfoListAdapter = new ApkInfoAdapter();



    public MutableLiveData<Void> getApkListLiveData() {
        return apkListLiveData;
    }

    public void start() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64710);
        if (proxyResult.isSupported) {
            return;
        }

        // postValue is used here, so the loading state is cleared on the main thread even when
        // start is called from another thread.
        getLoadingLiveData().postValue(false);
        loadApkInfoList();
    }

    private void loadApkInfoList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64709);
        if (proxyResult.isSupported) {
            return;
        }

        // fetchBuilds runs on a ThreadUtils2 worker, not on the main thread. Results return only
        // through a post to the main thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64708);
                if (proxyResult.isSupported) {
                    return;
                }

                try {
                    // If fetchBuilds returns null, the size call below throws. The catch then logs
                    // it and no signal is sent.
                    final List ciApkInfoList = apkInfoRepository.fetchBuilds();
                    LogUtils.error("CIViewModel", "ciApkInfoList size ：" + ciApkInfoList.size());
                    // The list is replaced on the main thread before the values are set, so
                    // observers that react read the new data.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            apkInfoListAdapter.setApkInfos(ciApkInfoList);
                            getApkListLiveData().setValue(null);
                            // Setting the content value after the list signal lets the loading
                            // base class switch to the content state once the data is in place.
                            getContentLiveData().setValue(null);
                        }
                    });
                } catch (Exception e) {
                    // On failure neither LiveData is set, so the fragment's observer does not run
                    // and a pull-to-refresh is not marked complete.
                    LogUtils.logError("CIViewModel", e);
                }
            }
        });
    }

    public void refreshApkList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64712);
        if (proxyResult.isSupported) {
            return;
        }

        // Same path as the first load, but without resetting the loading state.
        loadApkInfoList();
    }

    public void bindAdapter(ApkAdapter apkAdapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apkAdapter}, this, patchRedirect, false, 64714);
        if (proxyResult.isSupported) {
            return;
        }

        // Points the adapter at apkInfoListAdapter, the object each load fills.
        apkAdapter.setDataSource(apkInfoListAdapter);
    }

    public void openUrl(Context context, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 64713);
        if (proxyResult.isSupported) {
            return;
        }

        // ACTION_VIEW with the parsed URL lets the system pick an app to open it. startActivity
        // throws if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public void copyDownloadUrl(Context context, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 64711);
        if (proxyResult.isSupported) {
            return;
        }

        // The toast only appears when the copy reports success.
        if (ClipboardUtils.copyText(context, url)) {
            ToastUtils.showToast(context, "拷贝apk下载地址成功");
        }
    }
}
