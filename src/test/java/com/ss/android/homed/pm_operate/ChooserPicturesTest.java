/*
 * Drives the picture chooser under Robolectric against a fake media store. preparePhone writes two
 * picture files and registers MediaStoreOfThePhone for the "media" authority. It also grants
 * storage permissions. The tests open ChooseActivity either through the common service or from the
 * add cells of two forms. showPictures starts the chooser and idles until its list holds at least
 * as many items as PICTURES. PICTURES is static state shared by the provider and the tests; each
 * preparePhone call empties and refills it.
 */
package com.ss.android.homed.pm_operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.image.TextureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_chooser.R;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooseActivity;
import com.ss.android.homed.pm_chooser.preview.ImageChoosePreviewActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate.DiagnosisCreateActivity;
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.SelectedPicViewHolder;
import com.ss.android.homed.shell.mediamanager.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The picture chooser, opened through the app's chooser service, lists the pictures on the phone; a tapped one opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class ChooserPicturesTest {

    /**
     * The files the fake provider reports as images; preparePhone empties and refills it, so the
     * rows always match the files just written.
     */
    static final List<File> PICTURES = new ArrayList<>();

    /** The phone's media store: the pictures taken (no videos or audio). */
    public static class MediaStoreOfThePhone extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to set up: the provider's only data is PICTURES.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the projection's, so the seven values below fit only a seven-column projection in
            // that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only URIs whose path contains /images/ get rows; other queries get an empty cursor
            // with the same columns. For two pictures the rows have ids 1 and 2 and modified times
            // 1700000000 and 1700000001.
            for (int i = 0; uri.getPath().contains("/images/") && i < PICTURES.size(); i++) {
                File picture = PICTURES.get(i);
                // _ID, DATA, DATE_MODIFIED, MIME_TYPE, SIZE, WIDTH, HEIGHT
                cursor.addRow(new Object[]{i + 1L, picture.getPath(), 1700000000L + i, "image/jpeg", picture.length(), 800, 600});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The store is read-only: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theChooserListsThePicturesOnThePhone() throws Exception {
        // openChooser has already idled until the list filled, so these checks run on the loaded
        // list.
        RecyclerView list = openChooser().findViewById(R.id.chooser_media_list);
        assertTrue(list != null && list.getAdapter() != null);
        // Uses >= so that items the adapter shows besides the pictures do not fail the check.
        assertTrue(list.getAdapter().getItemCount() >= PICTURES.size());
    }

    @Test
    public void aTappedPictureOpensThePreviewOfThePictures() throws Exception {
        Activity chooser = openChooser();
        RecyclerView list = chooser.findViewById(R.id.chooser_media_list);
        // The click on the first item must start the preview; the start is recorded on the
        // chooser's shadow.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ImageChoosePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ImageChoosePreviewActivity.class, preview).setup().get();
        ViewPager pager = shown.findViewById(R.id.view_pager);
        // The preview must page the same number of items as the chooser list; idleUntil first
        // waits for the pager's adapter to be set.
        assertTrue(Screens.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == list.getAdapter().getItemCount()));
    }

    /** The floor-plan form's add cell opens the chooser for one picture: a tapped picture closes the chooser and shows in the form. */
    @Test
    public void aPictureTappedForTheFloorPlanClosesTheChooserAndShowsInTheForm() throws Exception {
        // The launched activity is the caller, so the form's start is recorded on its shadow.
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        preparePhone();
        // Request code 1002 makes this a start for result, so the intent is read below with
        // getNextStartedActivityForResult.
        OperateService.getInstance().getCitySelector().requestCode(1002).start(from);
        Activity form = Screens.start(shadowOf(from).getNextStartedActivityForResult().intent);
        RecyclerView grid = form.findViewById(com.bytedance.android.homed.decoration.R.id.rv_upload_house_type);
        // The grid fills after layout; its first child is the add cell that opens the chooser.
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        Activity chooser = showPictures(shadowOf(form).getNextStartedActivity());
        ((RecyclerView) chooser.findViewById(R.id.chooser_media_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // With a single picture asked for, a tap returns straight to the form, where the first
        // cell becomes a SelectedPicViewHolder.
        assertTrue(Screens.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) instanceof SelectedPicViewHolder));
        assertTrue(chooser.isFinishing());
        // MediaManager is reached through getInstance, so its selection is cleared before closing
        // to keep it from carrying into later tests.
        MediaManager.getInstance().clearSelection();
        Screens.close(chooser);
        Screens.close(form);
    }

    /** The answer page's add cell opens the chooser; a picture picked and finished from the preview shows once in the answer. */
    @Test
    public void aPictureFinishedFromThePreviewShowsOnceInTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        preparePhone();
        Bundle request = new Bundle();
        request.putString("group_id", "7002");
        // The diagnosis to answer is passed as group_id inside the bundle stored under
        // bundle_extra.
        Activity answer = Screens.start(new Intent(app, DiagnosisCreateActivity.class).putExtra("bundle_extra", request));
        RecyclerView grid = answer.findViewById(com.bytedance.android.homed.decoration.R.id.rv_upload_diagnosis);
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        Activity chooser = showPictures(shadowOf(answer).getNextStartedActivity());
        ((RecyclerView) chooser.findViewById(R.id.chooser_media_list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_select_index).performClick();
        // With a picture marked through its index badge, the preview button starts the preview of
        // the selection.
        chooser.findViewById(R.id.chooser_preview).performClick();
        Intent previewIntent = shadowOf(chooser).getNextStartedActivity();
        Activity preview = Screens.start(previewIntent);
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertTrue(Screens.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        preview.findViewById(R.id.finish_button).performClick();
        assertTrue(preview.isFinishing());
        // Robolectric does not pass results between activities on its own, so the preview's
        // RESULT_OK is handed to the chooser by hand; the chooser must then finish.
        shadowOf(chooser).receiveResult(previewIntent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        // The picture and the add cell.
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 2 && grid.findViewHolderForAdapterPosition(0) instanceof SelectedPicViewHolder));
        // A count above 2 would mean the picture was added to the form more than once.
        assertEquals(2, grid.getAdapter().getItemCount());
        MediaManager.getInstance().clearSelection();
        Screens.close(preview);
        Screens.close(chooser);
        Screens.close(answer);
    }

    private static Activity openChooser() throws Exception {
        preparePhone();
        // A bare Activity acts as the caller, so the chooser's start intent is recorded on its
        // shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Chooser type 4: pictures only.
        ServiceLocator.getCommonService().openChooser(from, 4, 9, 233, new ChooserListener() {
            // Both callbacks do nothing; these tests check the screens, not what is handed back.
            @Override
            public void onChosen(Activity activity, List<IChooserModel> models) {
            }

            @Override
            public void onCancel() {
            }
        }, null);
        return showPictures(shadowOf(from).getNextStartedActivity());
    }

    private static void preparePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grid's pictures are Fresco views; the app's start sets Fresco up, the test host does not.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, null, null, false);
        }
        // The grid asks the GPU for its largest texture (EGL); the test host has no GPU, so the
        // query is answered through the hot-patch hook with a phone's usual 4096.
        TextureUtils.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(int methodNumber, Object[] args, Object receiver, boolean isStatic) {
                // Only that one method is redirected; for every other method isSupport answers
                // false, so TextureUtils runs its own code.
                return methodNumber == 80109;
            }

            @Override
            public Object accessDispatch(int methodNumber, Object[] args, Object receiver, boolean isStatic) {
                return 4096;
            }
        };
        // Emptied first so that repeated calls do not list the same files twice.
        PICTURES.clear();
        File dcim = new File(app.getCacheDir(), "DCIM");
        // mkdirs does nothing when the folder already exists.
        dcim.mkdirs();
        for (String name : new String[]{"living.jpg", "kitchen.jpg"}) {
            File picture = new File(dcim, name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Each file is four bytes long, which is the SIZE the provider reports for it.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            PICTURES.add(picture);
        }
        // Registered under "media", the authority of the platform's media store URIs, so the
        // chooser's queries reach this fake.
        Robolectric.setupContentProvider(MediaStoreOfThePhone.class, "media");
        // Granted so that the chooser does not stop at a storage permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The chooser the intent names, once its list shows the phone's pictures. */
    private static Activity showPictures(Intent started) {
        // Fails at once if the intent names another screen.
        assertEquals(ChooseActivity.class.getName(), started.getComponent().getClassName());
        Activity chooser = Screens.start(started);
        RecyclerView list = null;
        // Polls for up to ten seconds, idling the main looper each round; when the time runs out,
        // the loop ends and the chooser is returned as it is.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            list = chooser.findViewById(R.id.chooser_media_list);
            // Ready once the adapter holds at least one item per picture: for the two written
            // pictures, two or more.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= PICTURES.size()) {
                break;
            }
        }
        return chooser;
    }
}
