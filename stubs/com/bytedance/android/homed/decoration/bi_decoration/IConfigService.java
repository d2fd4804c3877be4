// Stand-in for the decoration module's config service contract (outside code): shared state of the decoration main page.
package com.bytedance.android.homed.decoration.bi_decoration;

import com.bytedance.news.common.service.manager.IService;

public interface IConfigService extends IService {
    /** Told on every tab switch whether the Flutter tab is now the focused one. */
    void setFlutterPageTabFocus(boolean focus);
}
