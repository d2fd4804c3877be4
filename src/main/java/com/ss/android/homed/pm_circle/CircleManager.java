/*
 * Backs CircleService. It is a lazily created singleton that stores one observer, builds a new
 * CirclePageFragment for the circle tab on each getCircleHelper call, and opens circle URLs
 * through SchemeEntry.
 */
package com.ss.android.homed.pm_circle;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.circle.CircleObserver;
import com.ss.android.homed.circle.CircleService;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

/**
 * The circle module's service: builds the circle tab page and opens circle links.
 */
public class CircleManager implements CircleService {

    private static class InstanceHolder {
        static final CircleManager instance = new CircleManager();
    }

    public static CircleManager getInstance() {
        return InstanceHolder.instance;
    }

    private CircleObserver observer;

    private CircleManager() {
    }

    public CircleObserver getObserver() {
        return observer;
    }

    @Override
    public void registerObserver(CircleObserver observer) {
        this.observer = observer;
    }

    @Override
    public FragmentProvider getCircleHelper(boolean redPointShown) {
        CirclePageFragment fragment = new CirclePageFragment();
        // The red point flag is set before the fragment is returned, so it is already in place
        // when the fragment is attached.
        fragment.setRedPointShown(redPointShown);
        return fragment;
    }

    @Override
    public void openCircle(Context context, String url, ILogParams logParams) {
        // A null context or an empty URL is ignored silently; unlike article opening, no result is
        // reported either way.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        SchemeEntry.open(context, Uri.parse(url), logParams);
    }
}
