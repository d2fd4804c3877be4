/*
 * Keeps the preview's list of all media and the committed list of selected media as
 * SelectableMediaItem rows, and turns each change into a RecyclerView diff. submitMediaList builds
 * both lists, while selectItem and deselectItem build a new selected list from the committed one;
 * dispatchUpdate then diffs that list against mSelectedItems. The new list and step are committed
 * only when the caller reads the returned DataResult, and only if no later update was dispatched
 * in between, which mVersion tracks under mLock. selectIndex separately moves the single checked
 * item within the all-items list.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;
import com.evsaria.android.uikit.recyclerview.DiffCalculator;
import com.evsaria.android.uikit.recyclerview.diff.ItemCell;
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback;
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PreviewSelectionManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Committed selected list, replaced only inside the DataResult's getResult, so it lags behind
     * any update whose result has not been read; every diff uses it as the old list.
     */
    public ArrayList<SelectableMediaItem> mSelectedItems;
    /**
     * Incremented for each non-null diff; a pending DataResult applies only while this still
     * equals the version it captured. The bump and the comparison both run under mLock.
     */
    public volatile int mVersion;
    public Object mLock = new Object();
    /**
     * Selection count that takes effect with a result: submitMediaList passes the number of kept
     * selected items, selectItem passes mStep + 1 and deselectItem passes mStep - 1.
     */
    public int mStep;
    /**
     * Every previewable item in display order; when no all-media list was given, it is the very
     * same list object as that submit's selected items.
     */
    private ArrayList<SelectableMediaItem> mAllItems;
    /**
     * The one checked item set by selectIndex; null when nothing is checked or after an
     * out-of-range index.
     */
    private SelectableMediaItem mCurrentItem;
    /**
     * True only when submitMediaList got a non-empty all-media list; otherwise select and deselect
     * change item flags but not list membership.
     */
    private boolean mAllowSelection;

    /**
     * Row for one media file; one instance can sit in both the all and the selected lists, so a
     * flag change shows in both.
     */
    public static class SelectableMediaItem extends RecyclerItem {
        public static ChangeQuickRedirect quickRedirect;
        private Uri mUri;
        private MediaModel mMedia;
        private boolean mSelected;
        private boolean mChecked;
        private int mPosition;
        private int mSelectedIndex;
        /**
         * Set when the selected flag or selectedIndex really changes and cleared by clearDirty, so
         * the next diff still sees the change even though equals ignores selectedIndex.
         */
        private volatile boolean mDirty;
        /**
         * Slot in the selected list, or -1 for items created only from all media; selectIndex
         * reports this value, not the position.
         */
        public int mIndex;
        private boolean mVideo;

        public SelectableMediaItem(MediaModel media, int position, boolean selected, int selectedIndex, int index) {
            mMedia = media;
            // getKey and equals both rest on this Uri built from the file path, so two models with
            // the same path share a key.
            mUri = Uri.parse("file://" + media.getFilePath());
            mSelected = selected;
            // Media type 2 marks the row as video.
            mVideo = media.getType() == 2;
            mPosition = position;
            mSelectedIndex = selectedIndex;
            mIndex = index;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        /**
         * Only a real change marks the item dirty; setting the same value again leaves the flag
         * untouched.
         */
        public void setSelected(boolean selected) {
            if (mSelected != selected) {
                mDirty = true;
                mSelected = selected;
            }
        }

        public void setChecked(boolean checked) {
            mChecked = checked;
        }

        public void setSelectedIndex(int selectedIndex) {
            if (mSelectedIndex != selectedIndex) {
                mDirty = true;
                mSelectedIndex = selectedIndex;
            }
        }

        public void setIndex(int index) {
            mIndex = index;
        }

        public MediaModel getMedia() {
            return mMedia;
        }

        public Uri getUri() {
            return mUri;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public boolean isChecked() {
            return mChecked;
        }

        public boolean isVideo() {
            return mVideo;
        }

        public int getPosition() {
            return mPosition;
        }

        public int getSelectedIndex() {
            return mSelectedIndex;
        }

        @Override
        public String getKey() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43761);
            if (result.isSupported) {
                return (String) result.result;
            }
            return mUri.toString();
        }

        public void clearDirty() {
            this.mDirty = false;
        }

        @Override
        public boolean isSameItem(ItemCell oldCell) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{oldCell}, this, quickRedirect, false, 43760);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A dirty item never counts as the same item, whatever equals says, so a change of
            // selection or selectedIndex alone still counts as different.
            return equals(oldCell) && !mDirty;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 43759);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof SelectableMediaItem)) {
                return false;
            }
            SelectableMediaItem that = (SelectableMediaItem) o;
            // Compares the selected flag, checked flag, position and Uri only; selectedIndex,
            // index and the media model are left to the dirty flag or ignored.
            return mSelected == that.mSelected &&
                    mChecked == that.mChecked &&
                    mPosition == that.mPosition &&
                    Objects.equals(mUri, that.mUri);
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    /**
     * 提交新的媒体列表
     *
     * @param allMedia      所有媒体信息
     * @param selectedMedia 选中的媒体信息
     * @return 不为null时，交给视图处理，不需要刷新时，会为null
     */
    public DataResult<DiffCalculator.Result> submitMediaList(List<MediaModel> allMedia, List<MediaModel> selectedMedia) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{allMedia, selectedMedia}, this, quickRedirect, false, 43768);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        // Example: selected [A, B with id -1, C] gives A at position 0 with selectedIndex and
        // index 0, drops B, and puts C at position 1 with selectedIndex and index 2, since those
        // take the loop index while position takes the kept count.
        ArrayList<SelectableMediaItem> selectedItems = null;
        int count = 0;
        int selectedCount = 0;
        ArrayList<SelectableMediaItem> allItems = null;
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            selectedItems = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                SelectableMediaItem item = createItem(selectedMedia.get(i), count, true, i, i);
                if (item != null) {
                    selectedItems.add(item);
                    count++;
                }
            }
            selectedCount = selectedItems.size();
        }
        // With that selection and all media [X, C, A], X is created at position 0 with index -1,
        // then the selected C and A instances are reused at positions 1 and 2.
        if (allMedia != null && !allMedia.isEmpty()) {
            mAllowSelection = true;
            allItems = new ArrayList<>();
            // count restarts because positions in the all list are counted apart from the selected
            // list.
            count = 0;
            for (int i = 0; i < allMedia.size(); i++) {
                MediaModel item = allMedia.get(i);
                // The lookup relies on MediaModel equality. A matched media reuses the selected item
                // instance, so both lists share it and only its position is updated.
                int position = indexOfSelected(selectedItems, item);
                boolean check = position != -1;
                SelectableMediaItem mediaItem;
                if (check) {
                    // The position indexes the kept selected items, so media dropped by createItem
                    // does not shift it.
                    mediaItem = selectedItems.get(position);
                    mediaItem.setPosition(count);
                } else {
                    mediaItem = createItem(item, count, false, -1, -1);
                }
                // Only kept items advance count, so positions stay contiguous when null media or
                // media with id -1 are skipped.
                if (mediaItem != null) {
                    allItems.add(mediaItem);
                    count++;
                }
            }
        } else {
            mAllowSelection = false;
            // Aliases the new selected list, so getItemAt and selectIndex then index the same
            // objects as the selected list.
            allItems = selectedItems;
        }
        mAllItems = allItems;
        // mAllItems is set at once, but the selected list and step wait until the result is read;
        // the old list for this diff is the committed mSelectedItems.
        return dispatchUpdate(null, selectedItems, selectedCount);
    }

    /**
     * 图片选中
     *
     * @param index 将要选中的索引
     * @return 结果为之前选中项和新选中项的索引，不存在时为-1
     */
    public Integer[] selectIndex(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 43763);
        if (result.isSupported) {
            return (Integer[]) result.result;
        }
        // Example: with the current item at mIndex 2 and an out-of-range index, this returns [2,
        // -1] and leaves nothing checked.
        int lastIndex = -1;
        if (mCurrentItem != null) {
            mCurrentItem.setChecked(false);
            lastIndex = mCurrentItem.mIndex;
        }
        // The index is a position in the all-items list, not in the selected list.
        SelectableMediaItem currentItem = getItemAt(index);
        int newIndex = -1;
        if (currentItem != null) {
            currentItem.setChecked(true);
            newIndex = currentItem.mIndex;
        }
        mCurrentItem = currentItem;
        return new Integer[]{lastIndex, newIndex};
    }

    public SelectableMediaItem getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 选中图片后，提交此更新
     *
     * @param selectedItem 将要选中的图片
     * @return 不为null时，交给视图处理，不需要刷新时，会为null
     */
    public DataResult<DiffCalculator.Result> selectItem(SelectableMediaItem selectedItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedItem}, this, quickRedirect, false, 43766);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        if (selectedItem == null) {
            return null;
        }
        // Starts from the committed list, not a pending one, so two selections made before any
        // result is read each build on the same base.
        ArrayList<SelectableMediaItem> selectedItems = new ArrayList<>();
        if (mSelectedItems != null) {
            selectedItems.addAll(mSelectedItems);
        }
        // Marked selected even when it is not added to the list, so its row still changes through
        // the dirty flag.
        selectedItem.setSelected(true);
        if (mAllowSelection) {
            selectedItems.add(selectedItem);
        }
        // Renumbers every item: index follows list order and selectedIndex counts only selected
        // items; adding C to [A, B] gives C index 2 and selectedIndex 2.
        int selectedIndex = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            SelectableMediaItem item = selectedItems.get(i);
            if (item != null) {
                item.setIndex(i);
                if (item.isSelected()) {
                    item.setSelectedIndex(selectedIndex);
                    selectedIndex++;
                }
            }
        }
        // The step is taken from the committed mStep now, so it counts on earlier results having
        // been read.
        return dispatchUpdate(selectedItem, selectedItems, mStep + 1);
    }

    /**
     * 取消选中图片后，提交此更新
     *
     * @param seletableItem 将要取消选中的图片
     * @return 不为null时，交给视图处理，不需要刷新时，会为null
     */
    public DataResult<DiffCalculator.Result> deselectItem(SelectableMediaItem seletableItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{seletableItem}, this, quickRedirect, false, 43770);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        if (seletableItem == null) {
            return null;
        }
        ArrayList<SelectableMediaItem> selectedItems = new ArrayList<>();
        if (mSelectedItems != null) {
            selectedItems.addAll(mSelectedItems);
        }
        // With selection disabled the item stays in the list but reads as unselected with
        // selectedIndex -1.
        seletableItem.setSelected(false);
        seletableItem.setSelectedIndex(-1);
        if (mAllowSelection) {
            selectedItems.remove(seletableItem);
        }
        // Removing B from [A, B, C] leaves C at index 1 and selectedIndex 1.
        int selectedIndex = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            SelectableMediaItem item = selectedItems.get(i);
            if (item != null) {
                item.setIndex(i);
                if (item.isSelected()) {
                    item.setSelectedIndex(selectedIndex);
                    selectedIndex++;
                }
            }
        }
        return dispatchUpdate(seletableItem, selectedItems, mStep - 1);
    }

    /**
     * 分发新的数据
     *
     * @param seletableItem 计算差异后清除其变更标记
     * @param selectedItems 新的选中的数据
     * @param step          结果被取用时生效的选中数量
     * @return 不为null时，交给视图处理，不需要刷新时，会为null
     */
    private DataResult<DiffCalculator.Result> dispatchUpdate(SelectableMediaItem seletableItem, ArrayList<SelectableMediaItem> selectedItems, int step) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{seletableItem, selectedItems, new Integer(step)}, this, quickRedirect, false, 43771);
        if (result.isSupported) {
            return (DataResult) result.result;
        }
        // mLock keeps the diff, the version bump and any deferred commit from interleaving.
        synchronized (mLock) {
            // An item present in both lists is the same object, so equals holds and only its dirty
            // flag can mark it changed.
            ItemCellDiffCallback diffCallback = new ItemCellDiffCallback(mSelectedItems, selectedItems);
            final DiffCalculator.Result recyclerItem = DiffCalculator.calculate(diffCallback);
            // Cleared after diffing so the next diff sees this item as unchanged; only this one
            // item is cleared, and submitMediaList clears none.
            if (seletableItem != null) {
                seletableItem.clearDirty();
            }
            // A null diff returns null with no version bump, so the committed list and mStep stay
            // as they were.
            if (recyclerItem != null) {
                mVersion++;
                int version = mVersion;
                // The result applies lazily: reading it commits selectedItems and step, so a
                // caller that never reads it leaves the selection unchanged.
                return new DataResult<DiffCalculator.Result>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public DiffCalculator.Result getResult() {
                        return getRecyclerItem();
                    }

                    public DiffCalculator.Result getRecyclerItem() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43758);
                        if (proxyResult.isSupported) {
                            return (DiffCalculator.Result) proxyResult.result;
                        }
                        // A later dispatch makes this result stale; with versions 4 and 5 pending,
                        // reading 4 returns null without committing and reading 5 commits.
                        synchronized (mLock) {
                            // 只有没有更新的提交时才生效
                            if (version == mVersion) {
                                mStep = step;
                                mSelectedItems = selectedItems;
                                return recyclerItem;
                            }
                        }
                        return null;
                    }
                };
            }
            return null;
        }
    }

    public int getAllItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43767);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mAllItems == null) {
            return 0;
        }
        return mAllItems.size();
    }

    public int getSelectedItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43764);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts the committed list, so a selection whose result has not been read is not
        // included.
        if (mSelectedItems == null) {
            return 0;
        }
        return mSelectedItems.size();
    }

    public int getStep() {
        return mStep;
    }

    public SelectableMediaItem getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 43765);
        if (result.isSupported) {
            return (SelectableMediaItem) result.result;
        }
        // Negative or too large positions, or no submitted list, give null instead of throwing.
        if (mAllItems == null || position < 0 || position >= mAllItems.size()) {
            return null;
        }
        return mAllItems.get(position);
    }

    public SelectableMediaItem getSelectedItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 43769);
        if (result.isSupported) {
            return (SelectableMediaItem) result.result;
        }
        if (mSelectedItems == null || position < 0 || position >= mSelectedItems.size()) {
            return null;
        }
        return mSelectedItems.get(position);
    }

    /**
     * Linear search by MediaModel equality, returning the index in the kept selected list, or -1
     * when the list is null or nothing matches.
     */
    private int indexOfSelected(List<SelectableMediaItem> selectedItems, MediaModel media) {
        if (selectedItems == null) {
            return -1;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (Objects.equals(media, selectedItems.get(i).getMedia())) {
                return i;
            }
        }
        return -1;
    }

    private SelectableMediaItem createItem(MediaModel media, int position, boolean selected, int selectedIndex, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{media, new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0), new Integer(selectedIndex), new Integer(index)}, this, quickRedirect, false, 43762);
        if (result.isSupported) {
            return (SelectableMediaItem) result.result;
        }
        // Null media or media with id -1 get no row; callers skip the null so it reaches neither
        // list.
        if (media != null && media.getId() != -1L) {
            return new SelectableMediaItem(media, position, selected, selectedIndex, index);
        }
        return null;
    }
}
