/*
 * Serves the favorite module through one shared instance. That instance keeps the ProjectObserver
 * passed to init, builds decoration pages tagged with their host view model class and starts the
 * city picker. It also opens favorite links through SchemeEntry after adding the optional query
 * parameters. Only getObserver reads the stored observer here.
 */
package com.ss.android.homed.pm_favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pm_favorite.city.CityActivity;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.projectlistener.ProjectObserver;

/**
 * The favorite (decoration) module's service: builds the decoration tab page, opens city pages
 * and favorite links.
 */
public class FavoriteManager implements FavoriteService {

    /**
     * Holder idiom: the instance is created on the first getInstance call.
     */
    private static class InstanceHolder {
        static final FavoriteManager instance = new FavoriteManager();
    }

    public static FavoriteManager getInstance() {
        return InstanceHolder.instance;
    }

    private ProjectObserver observer;

    private FavoriteManager() {
    }

    public ProjectObserver getObserver() {
        return observer;
    }

    @Override
    public void init(ProjectObserver observer) {
        this.observer = observer;
    }

    @Override
    public FragmentProvider createFragmentProvider(Class<?> hostViewModelClass) {
        DecorationPageFragment fragment = new DecorationPageFragment();
        fragment.setHostViewModelClass(hostViewModelClass);
        return fragment;
    }

    /**
     * Opens the city page for a result (request code 0); the picked city comes back as
     * "extra_select_city_result".
     */
    @Override
    public void openCity(Context context, ICity city, ILogParams logParams, String source) {
        // Only an activity can receive a result, so any other context opens nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, CityActivity.class), 0);
        }
    }

    /**
     * Opens a favorite link; the category, group id, source and extra ride along as query
     * parameters when given.
     */
    @Override
    public void openFavoriteScheme(Context context, String scheme, String category, String groupId, String from, ILogParams logParams, String extra) {
        // A null context or an empty scheme opens nothing.
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        // The new parameters are added after any query the scheme already has.
        Uri.Builder builder = Uri.parse(scheme).buildUpon();
        // For example, with only category and extra set, two pairs are added, category first, and
        // group_id and enter_from are left out.
        appendIfPresent(builder, "category", category);
        appendIfPresent(builder, "group_id", groupId);
        appendIfPresent(builder, "enter_from", from);
        appendIfPresent(builder, "extra", extra);
        SchemeEntry.open(context, builder.build(), logParams);
    }

    /**
     * Null and empty values are both skipped, so an empty string never appears as a blank
     * parameter.
     */
    private static void appendIfPresent(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
