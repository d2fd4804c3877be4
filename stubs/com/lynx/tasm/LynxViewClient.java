// Stand-in for the Lynx engine's view lifecycle client (outside code): every callback is optional
package com.lynx.tasm;

public class LynxViewClient {
    /** Page load started. */
    public void a() {}

    /** Page load finished. */
    public void a(String url) {}

    /** Load or runtime error. */
    public void a(i error) {}

    /** First screen drawn. */
    public void b() {}

    /** Redirects a resource URL; null keeps the URL as asked. */
    public String c(String url) { return null; }
}
