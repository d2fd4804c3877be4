/*
 * Full-screen dialog that lists media directories and reports the one the user taps.
 * updateDirectories copies a list into the dialog's own list and marks the entry whose id matches
 * the given selection. show inflates the layout, binds that list to a vertical RecyclerView and
 * stretches the window. A tap moves the selected flag, notifies the listener and closes the
 * dialog.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_chooser.R;
import com.ss.android.homed.shell.mediamanager.directory.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class SelectDirectoryDialog extends AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application context, used only for the layout manager; the adapter gets the dialog's own
     * context.
     */
    private Context context;
    public MediaDirectoryAdapter directoryAdapter;

    /**
     * This list object is what setupViews passes to the adapter, and updateDirectories refills it
     * in place instead of reassigning it, so that object stays current.
     */
    private List<MediaItem> directories;

    public MediaItem selectedDirectory;

    public OnDirectorySelectedListener listener;

    public SelectDirectoryDialog(Context context, OnDirectorySelectedListener listener) {
        super(context);

        this.context = context.getApplicationContext();
        this.directories = new ArrayList<>();
        this.listener = listener;
        // Android requires window features to be requested before any content is set, and show
        // sets content later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43529).isSupported){
            return;
        }
        super.show();

        // Content is set after super.show, and setupViews builds a new adapter and new listeners
        // on every show.
        setContentView(R.layout.mediapicker_dialog_select_directory);
        setupViews();
        configureWindow();
    }

    private void setupViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43526).isSupported){
            return;
        }
        View btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new DismissClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view_directory);

        directoryAdapter = new MediaDirectoryAdapter(getContext(), directories);

        directoryAdapter.setOnItemClickListener(new MediaDirectoryAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(MediaItem item) {
                if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43525).isSupported){
                    return;
                }
                // Clears the old flag first so only the tapped item stays marked; with A selected,
                // tapping B sets A false and B true before the list redraws.
                if(selectedDirectory != null){
                    selectedDirectory.setSelected(false);
                }
                selectedDirectory = item;
                selectedDirectory.setSelected(true);
                directoryAdapter.notifyDataSetChanged();

                if(listener != null){
                    listener.onDirectorySelected(selectedDirectory);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(directoryAdapter);
    }

    private void configureWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43527).isSupported){
            return;
        }
        Window window = getWindow();
        if (window == null) return;

        WindowManager.LayoutParams lp = window.getAttributes();
        // Fills the screen from the top-left corner with no dim behind it; the white background
        // and zero decor padding let content reach every edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0f;
        lp.gravity = Gravity.START | Gravity.TOP;

        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public void updateDirectories(List<MediaItem> directories, MediaItem selectedDirectory) {
        if(PatchProxy.proxy(new Object[]{directories, selectedDirectory}, this, changeQuickRedirect, false, 43528).isSupported){
            return;
        }
        // A null list leaves both the items and the current selection untouched.
        if (directories != null) {
            this.directories.clear();
            this.directories.addAll(directories);

            for (MediaItem directory : this.directories) {
                // TextUtils.equals also treats two null ids as equal. With ids 1, 2, 3 and a
                // selection of id 2, only item 2 is marked; if several items share the matching
                // id, each is marked and the last becomes selectedDirectory.
                if (selectedDirectory != null && TextUtils.equals(directory.getId(), selectedDirectory.getId())) {
                    directory.setSelected(true);
                    this.selectedDirectory = directory;
                } else {
                    directory.setSelected(false);
                }
            }
            // Before the first show no adapter exists yet, but the filled list is bound once show
            // runs.
            if (directoryAdapter != null) {
                directoryAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnDirectorySelectedListener {
        void onDirectorySelected(MediaItem directory);
    }
}
