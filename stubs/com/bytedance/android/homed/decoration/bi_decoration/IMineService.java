// Stand-in for the decoration module's mine service contract (outside code): builds the mine tab's fragment.
package com.bytedance.android.homed.decoration.bi_decoration;

import androidx.fragment.app.Fragment;

import com.bytedance.news.common.service.manager.IService;

public interface IMineService extends IService {
    Fragment createMineFragment();
}
