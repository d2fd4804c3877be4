// Stand-in for the hyman flowlayout library's TagAdapter (outside code): holds the tag data and the preselected positions, builds one view per tag and gets the select/unselect hooks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /** Replaces the tag data; call notifyDataChanged() to rebuild the views. */
    public void setData(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /** Same as setSelectedList(Set) (the name some callers use). */
    public void setSelected(Set<Integer> set) {
        setSelectedList(set);
    }

    /** Same as setSelectedList(Set) (the name some callers use). */
    public void setSelectedPositions(Set<Integer> set) {
        setSelectedList(set);
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected; by default calls a(position, view). */
    public void onSelected(int position, View view) {
        a(position, view);
    }

    /** Called when the tag at position becomes unselected; by default calls b(position, view). */
    public void unSelected(int position, View view) {
        b(position, view);
    }

    /** Selection hook under its short name; does nothing by default. */
    public void a(int position, View view) {
    }

    /** Unselection hook under its short name; does nothing by default. */
    public void b(int position, View view) {
    }

    public boolean setSelected(int position, T t) {
        return false;
    }
}
