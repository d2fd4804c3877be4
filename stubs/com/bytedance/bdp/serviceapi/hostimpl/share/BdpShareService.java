// Stand-in for the bdp SDK's share service (outside code): the host shows its share panel for a share model.
package com.bytedance.bdp.serviceapi.hostimpl.share;

import android.app.Activity;

public interface BdpShareService {
    void share(Activity activity, BdpShareInfoModel model, BdpShareCallback callback);
}
