// Stand-in for the Bullet service context (outside code): a bid with its context, looking services up in the registry
package com.bytedance.ies.bullet.service.base.api;

import com.bytedance.ies.bullet.service.base.impl.e;

public class b implements k {
    public j api;
    public final String bid;
    public final a context;

    public b(String bid, a context) {
        this.bid = bid;
        this.context = context;
    }

    public b(String bid, j api) {
        this(bid, api instanceof a ? (a) api : null);
        this.api = api;
    }

    @Override
    public <T> T a(Class<T> clazz) {
        return e.a().a(bid, clazz);
    }
}
