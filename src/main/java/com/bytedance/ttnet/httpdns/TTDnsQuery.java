/*
 * Represents one pending DNS lookup for a host and SDK id, tagged with a random UUID so an answer
 * can be matched back to it. doQuery passes host, sdkId and uuid to the converter's requestDns,
 * and a caller then blocks in await until other code calls resume. The answer should be stored
 * with setResult before resume, since the latch's release makes that write visible to the thread
 * leaving await.
 */
package com.bytedance.ttnet.httpdns;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.ThreeDCaseCardConverter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.TTNetInit;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class TTDnsQuery {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CountDownLatch latch;
    private String uuid;
    private String host;
    private int sdkId;
    private TTDnsResult result;

    TTDnsQuery(String host, int sdkId) {
        this.host = host;
        this.sdkId = sdkId;
        this.uuid = UUID.randomUUID().toString();
        // With a count of one, the first resume releases every current and later await, further
        // resume calls change nothing, and the latch cannot be rearmed.
        this.latch = new CountDownLatch(1);
    }

    public String host() {
        return host;
    }

    public int sdkId() {
        return sdkId;
    }

    public String uuid() {
        return uuid;
    }

    public void await() throws InterruptedException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28246).isSupported) {
            return;
        }
        latch.await();
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28247).isSupported) {
            return;
        }
        latch.countDown();
    }

    public TTDnsResult result() {
        return result;
    }

    public void setResult(TTDnsResult result) {
        this.result = result;
    }

    public void doQuery() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28245).isSupported) {
            return;
        }
        ThreeDCaseCardConverter itemCellConverter = ThreeDCaseCardConverter.getInstance(TTNetInit.getTTNetDepend().getContext());
        itemCellConverter.requestDns(host, sdkId, uuid);
    }
}
