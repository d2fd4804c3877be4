// Stand-in for the Bullet context holder (outside code): application and aid
package com.bytedance.ies.bullet.service.base.api;

import android.app.Application;

public class a implements j {
    private final j.a configs = new j.a();
    public Object geckoConfig;
    public android.content.Context context;
    public final Application application;
    public final int aid;

    public a(android.content.Context context, Object geckoConfig) {
        this((Application) context.getApplicationContext(), 0);
        this.context = context;
        this.geckoConfig = geckoConfig;
    }

    @Override
    public j.a b() { return configs; }

    public a(Application application, int aid) {
        this.application = application;
        this.aid = aid;
    }
}
