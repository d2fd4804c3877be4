package com.ss.android.homed.favorite;

import com.bytedance.ies.sm.service.Module;
import android.content.Context;

import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.projectlistener.ProjectObserver;

/**
 * The favorite (decoration) module's service: its tab page, city pages and favorite schemes.
 */
@Module(className = "com.ss.android.homed.pm_favorite.FavoriteServiceModule", packageName = "com.ss.android.homed.pm_favorite")
public interface FavoriteService {

    void init(ProjectObserver observer);

    /**
     * Builds the decoration tab page; the class is the host view model the page reports to.
     */
    FragmentProvider createFragmentProvider(Class<?> hostViewModelClass);

    void openCity(Context context, ICity city, ILogParams logParams, String source);

    void openFavoriteScheme(Context context, String scheme, String category, String groupId, String from, ILogParams logParams, String extra);
}
