// Stand-in for the video landing-page SDK's download hook (outside code): the host binds, starts and unbinds app downloads of a landing page.
package com.ss.android.videoweb.sdk;

import android.content.Context;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;

import org.json.JSONObject;

public interface c_2 {
    void a(Context context, long adId, String tag, a listener, VideoWebModel model, JSONObject extra);

    void a(Context context, String tag, VideoWebModel model);

    void a(Context context, String tag, VideoWebModel model, String materialKey);

    void b(Context context, String tag, VideoWebModel model);

    /** Download state callbacks: a() idle, a(p) downloading, b(p) paused, b() finished, c() failed, d() installed. */
    interface a {
        void a();

        void a(int progress);

        void b(int progress);

        void b();

        void c();

        void d();
    }
}
