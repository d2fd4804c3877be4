// Stand-in for the decoration module's main service contract (outside code): builds the main tab's fragment.
package com.bytedance.android.homed.decoration.bi_decoration;

import androidx.fragment.app.Fragment;

import com.bytedance.news.common.service.manager.IService;

public interface IMainService extends IService {
    Fragment createMainFragment();
}
