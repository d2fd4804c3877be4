// Stand-in for the Bullet context holder (outside code): application and aid
package com.bytedance.ies.bullet.service.base.api;

import android.app.Application;

public class a {
    public final Application application;
    public final int aid;

    public a(Application application, int aid) {
        this.application = application;
        this.aid = aid;
    }
}
