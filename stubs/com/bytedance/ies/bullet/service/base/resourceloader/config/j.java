// Stand-in for the Bullet per-request loader config (outside code): the values set on a load request
package com.bytedance.ies.bullet.service.base.resourceloader.config;

public class j {
    private a loaderConfig = new a(false);
    private String resTag;
    private String channel;
    private String surl;
    private String bundle;
    private int dynamic;

    public void a(a loaderConfig) { this.loaderConfig = loaderConfig; }
    public a f() { return loaderConfig; }
    public void d(String resTag) { this.resTag = resTag; }
    public void a(String channel) { this.channel = channel; }
    public void a(com.bytedance.ies.bullet.service.base.utils.b bid) { this.channel = bid == null ? null : bid.toString(); }
    public void c(String surl) { this.surl = surl; }
    public void b(String bundle) { this.bundle = bundle; }
    public void a(int dynamic) { this.dynamic = dynamic; }

    public String getResTag() { return resTag; }
    public String getChannel() { return channel; }
    public String getSurl() { return surl; }
    public String getBundle() { return bundle; }
    public int getDynamic() { return dynamic; }
}
