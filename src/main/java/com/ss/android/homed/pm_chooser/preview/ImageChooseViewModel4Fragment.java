/*
 * Holds the preview screen's state and publishes it through LiveData. setup stores its arguments
 * and starts loadData, which on a background thread feeds the media manager's lists to the
 * adapter, posts the diff result and the start index, then selects that index. toggleSelection
 * adds or removes the current item in both the adapter and the media manager, capped by
 * maxSelectCount. Every LiveData write uses postValue, so these methods may run off the main
 * thread.
 */
package com.ss.android.homed.pm_chooser.preview;

import androidx.lifecycle.MutableLiveData;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_chooser.preview.adapter.PreviewSelectionManager;
import com.ss.android.homed.shell.mediamanager.MediaManager;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffCalculator;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.List;

public class ImageChooseViewModel4Fragment extends LoadingViewModel {

    public int currentIndex;
    private int maxCount;
    public boolean useSelected;

    public MutableLiveData<Integer> indexData = new MutableLiveData<>();
    public MutableLiveData<DataResult<DiffCalculator.Result>> itemsData = new MutableLiveData<>();
    private MutableLiveData<Integer> selectCountData = new MutableLiveData<>();
    private MutableLiveData<Integer[]> selectedPositions = new MutableLiveData<>();
    public PreviewSelectionManager adapter = new PreviewSelectionManager();
    public MediaManager mediaManager = MediaManager.getInstance();
    private int maxSelectCount;
    private ILogParams logParams;

    public ImageChooseViewModel4Fragment() {
        maxCount = MediaManager.getMaxBucketIndex();
    }

    /**
     * Fields are assigned before loadData so the background task sees them; until setup runs
     * maxSelectCount is 0, so toggleSelection refuses a new selection whenever adapter.getStep()
     * is 0 or more.
     */
    public void setup(boolean useSelected, int currentIndex, int maxSelectCount, ILogParams logParams) {
        this.useSelected = useSelected;
        this.currentIndex = currentIndex;
        this.maxSelectCount = maxSelectCount;
        this.logParams = logParams;
        loadData();
    }

    private void loadData() {
        ThreadUtils2.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                // When useSelected is false, null is passed for the full list alongside the
                // selected models.
                List<MediaModel> list = useSelected ? mediaManager.getAllModels() : null;
                List<MediaModel> selectedList = mediaManager.getSelectedModels();
                DataResult<DiffCalculator.Result> result = adapter.submitMediaList(list, selectedList);
                // The index is posted before the items, and updateSelection runs last so the
                // selection applies to the list just submitted.
                indexData.postValue(currentIndex);
                postData(itemsData, result);
                updateSelection(currentIndex);
            }
        });
    }

    public void updateSelection(int index) {
        Integer[] position = adapter.selectIndex(index);
        updateSelectCount();
        selectedPositions.postValue(position);
    }

    public void toggleSelection() {
        PreviewSelectionManager.SelectableMediaItem item = adapter.getCurrentItem();
        if (item != null) {
            if (item.isSelected()) {
                postData(itemsData, adapter.deselectItem(item));
                mediaManager.deselect(item.getMedia());
            } else {
                // The limit check comes before selecting: with maxSelectCount 9 and getStep 9, the
                // message is shown and the method returns without reaching updateSelectCount.
                if (adapter.getStep() >= maxSelectCount) {
                    showMessage("最多只能选择" + maxSelectCount + "张图片");
                    return;
                }
                postData(itemsData, adapter.selectItem(item));
                mediaManager.select(item.getMedia());
                updateSelection(adapter.getCurrentItem().getPosition());
            }
        }
        // Reached after a deselect, after a successful select, or when there is no current item;
        // only the early return on the limit skips it.
        updateSelectCount();
    }

    private void updateSelectCount() {
        PreviewSelectionManager.SelectableMediaItem item = adapter.getCurrentItem();
        if (item != null) {
            // getSelectedIndex is zero-based, so the posted value is one higher: index 2 shows 3.
            selectCountData.postValue(item.getSelectedIndex() + 1);
        }
    }

    /**
     * Hands the adapter to the callback synchronously, on the calling thread.
     */
    public void withAdapter(DataCallback<PreviewSelectionManager> callback) {
        callback.onData(adapter);
    }

    public MutableLiveData<Integer> getIndexData() {
        return indexData;
    }

    public MutableLiveData<DataResult<DiffCalculator.Result>> getItemsData() {
        return itemsData;
    }

    public MutableLiveData<Integer> getSelectCountData() {
        return selectCountData;
    }

    public MutableLiveData<Integer[]> getSelectedPositions() {
        return selectedPositions;
    }

    private void postData(MutableLiveData<DataResult<DiffCalculator.Result>> data, DataResult<DiffCalculator.Result> result) {
        // Null results are dropped, so observers never receive a null value through this path.
        if (data != null && result != null) {
            data.postValue(result);
        }
    }

}
