// Stand-in for the decoration module's message service contract (outside code): the message tab's fragment and unread count.
package com.bytedance.android.homed.decoration.bi_decoration;

import androidx.fragment.app.Fragment;

import com.bytedance.news.common.service.manager.IService;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;

public interface IMessageService extends IService {
    Fragment createMessageFragment();

    /** The callback is told the unread message count; remove it with the same instance. */
    void addUnReadCountCallback(IndexCallback callback);

    void removeUnReadCountCallback(IndexCallback callback);
}
