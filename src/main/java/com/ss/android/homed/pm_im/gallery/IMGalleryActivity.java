/*
 * startGallery puts the list into CacheUtils under an id and starts this activity with that id,
 * the start position and the log params. onCreate then hands all of the intent's extras to a
 * single IMGalleryFragment, which fills the layout's content view.
 */
package com.ss.android.homed.pm_im.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.gallery.viewpager.IMGalleryFragment;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.utils.CacheUtils;

import java.util.ArrayList;

/**
 * Full-screen viewer of chat pictures. The picture list is handed over through CacheUtils under a
 * cache id (lists are too big for an intent); IMGalleryFragment reads "cache_id" and "position"
 * from its arguments.
 */
public class IMGalleryActivity extends BaseActivity<BaseViewModel> {

    public static void startGallery(Context context, ArrayList<? extends IImage> data, int index, ILogParams logParams) {
        // A null context or an empty list opens nothing.
        if (context == null || data == null || data.isEmpty()) {
            return;
        }
        // The id is the identity hash of the list object, so passing the same list again uses the
        // same id.
        int cacheId = System.identityHashCode(data);
        CacheUtils.put(cacheId, data);
        Intent intent = new Intent(context, IMGalleryActivity.class);
        intent.putExtra("cache_id", cacheId);
        intent.putExtra("position", index);
        LogParams.insertToIntent(intent, logParams);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMGalleryFragment fragment = new IMGalleryFragment();
        // The whole extras bundle, including cache_id, position and the log params, becomes the
        // fragment's arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(getContentViewId(), fragment).commit();
    }
}
