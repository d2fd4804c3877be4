// Stand-in for the push SDK's message dispatcher (outside code): keeps the parts it is built from; there is no push channel to read from.
package com.bytedance.push;

import com.bytedance.push.interfaze.MessageService2;
import com.bytedance.push.interfaze.NotificationManager2;
import com.bytedance.push.interfaze.SettingsProvider;

public class MessageServiceImpl implements MessageService2 {
    final SettingsProvider settingsProvider;
    final NotificationManager2 notificationManager;
    final ServiceContext serviceContext;

    public MessageServiceImpl(SettingsProvider settingsProvider, NotificationManager2 notificationManager, ServiceContext serviceContext) {
        this.settingsProvider = settingsProvider;
        this.notificationManager = notificationManager;
        this.serviceContext = serviceContext;
    }
}
