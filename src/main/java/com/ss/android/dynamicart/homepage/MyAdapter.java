/*
 * Feeds a RecyclerView with two kinds of rows. Plugin rows come from the states pushed through
 * updateItem, and fixed control rows come from placeholder items added by addPlaceholder. The
 * control row's buttons open, clear, cache or delete packages. Plugin items are kept in a list,
 * which fixes display order, and in a map keyed by name and version, so repeated states for one
 * key reach the same item. A bound plugin holder registers as its item's change listener, so
 * notifyChanged redraws that row without an adapter notification. Open requests go through the
 * static OnOpenItemListener, and while it is null those taps do nothing.
 */
package com.ss.android.dynamicart.homepage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.manage.PluginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapter extends RecyclerView.Adapter {
    /**
     * Display order. Plugin rows are sorted by compareWith, and whatever entry is last when an
     * item is inserted stays last. Placeholder rows live only here, never in the map.
     */
    private final List<DynamicartItem> items = new ArrayList<>();
    /**
     * Maps the name:version key to the same objects held in items. Keys are dropped on status 9,
     * by removeItem and by clearPlugins, so a later state with that key builds a fresh item.
     */
    private final Map<String, DynamicartItem> itemsByKey = new HashMap<>();
    private LayoutInflater inflater;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Shared by every holder of every adapter instance. Holders read it at click time, so
     * replacing it takes effect on the next click.
     */
    public static OnOpenItemListener listener;

    public static void setListener(OnOpenItemListener listener1) {
        listener = listener1;
    }

    public static OnOpenItemListener getListener() {
        return listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which only builds BaseItemHolder subclasses, so
        // the cast holds.
        bindHolder((BaseItemHolder) holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Detaching the item's change listener stops the item from calling back into a holder that
        // has gone to the recycle pool.
        unbindHolder((BaseItemHolder) holder);
    }

    MyAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        inflater = LayoutInflater.from(context);
        this.layoutManager = layoutManager;
    }

    public BaseItemHolder createHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_DYNAMICART, the placeholder type included, gets the fixed
        // control row.
        if (viewType != DynamicartItem.TYPE_DYNAMICART) {
            return new FixedItemHolder(inflater.inflate(R.layout.dynamicart_item_1, parent, false), this);
        }
        return new DynamicartItemHolder(inflater.inflate(R.layout.dynamicart_item_0, parent, false));
    }

    public void bindHolder(BaseItemHolder holder, int position) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        // The first row gets a 16dp top margin and the others 8dp, converted to pixels. It is set
        // on every bind because a reused view may move between position 0 and later positions.
        lp.topMargin = (int) UIUtils.dip2Px(holder.itemView.getContext(), position == 0 ? 16 : 8);

        holder.itemView.setLayoutParams(lp);

        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns TYPE_DYNAMICART (1) or TYPE_PLACEHOLDER (0), which createHolder uses to pick the
        // layout.
        return items.get(position).itemType;
    }

    public void unbindHolder(BaseItemHolder holder) {
        if (holder.item != null) {
            holder.item.setListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Merges one plugin state into the list. A known key updates that item in place and lets its
     * bound holder redraw. A new key builds an item, inserts it in sort order, notifies the
     * insertion and scrolls to the top.
     */
    public void updateItem(PluginState pluginState) {

        // The key is the plugin name, a colon, then the version code as text, so name "abc" at
        // version 12 gives "abc:12". Each distinct name and version pair gets its own list entry.
        String key = pluginState.getPluginName() + ":" + pluginState.getVersionCode();

        if (itemsByKey.containsKey(key)) {

            DynamicartItem item = itemsByKey.get(key);

            item.status = pluginState.getStatus();
            // status 1: downloading
            if (pluginState.getStatus() == 1 &&  pluginState.getTotalBytes() != 0) {
                // Integer percentage, e.g. 512 of 2048 bytes gives 512*100/2048 = 25. The zero
                // check avoids dividing by zero, and in other statuses progress keeps its last
                // value.
                item.progress = (int)(pluginState.getBytesDownloaded() * 100 /pluginState.getTotalBytes());
            }

            // status 9: uninstalled
            if (item.status == 9) {
                // Only the map entry goes. The item stays in items and still gets the change
                // notification below, so its row shows the new status, while the next state with
                // this key is treated as new and inserted as another entry.
                itemsByKey.remove(key);
            }

            // Redraws through the holder listener only, without notifying the adapter. An item
            // with no bound holder just keeps the new values for its next bind.
            item.notifyChanged();

        } else {

            // The download URL is passed as the description argument, and the constructor parses
            // it as JSON for description, cover_url and route.
            DynamicartItem item = new DynamicartItem(pluginState.getPluginName(), pluginState.getVersionCode(), pluginState.getDownloadUrl());
            item.status = pluginState.getStatus();
            // type must be set before the sorting loop below, since compareWith orders by type
            // first.
            item.type = pluginState.getType();

            if (pluginState.getStatus() == 1 &&  pluginState.getTotalBytes() != 0) {
                item.progress = (int)(pluginState.getBytesDownloaded() * 100 /pluginState.getTotalBytes());
            }

            int index = 0;

            // insert in sorted order; the last entry always stays at the end
            if (items.size() > 1) {

                // Scans all but the last entry and stops at the first one that sorts after the new
                // item. With [b, d, P] of equal type, inserting c stops at d with index 1.
                // Inserting z runs out of entries with index 2, still before P.
                for (int i = 0; i < items.size() - 1; i++) {
                     if (item.compareWith(items.get(i)) < 0) {
                         break;
                     }
                    index ++;
                }

            }

            items.add(index, item);

            itemsByKey.put(key, item);
            notifyItemInserted(index);
            // Scrolls to the top after every insertion, wherever the new item landed.
            layoutManager.scrollToPosition(0);
        }
    }

    void addPlaceholder() {
        // Adds the control row only to an empty list. Being last, it then stays last through later
        // sorted insertions.
        if (items.size() == 0) {
            items.add(new DynamicartItem());
            notifyItemInserted(0);
        }
    }

    public void clearPlugins() {
        // Walks backwards so removing an entry does not shift indexes still to be visited. Rows of
        // other item types, such as the placeholder, are kept.
        for (int i = items.size() -1; i >= 0 ; i--) {
            if (items.get(i).itemType == DynamicartItem.TYPE_DYNAMICART) {
                items.remove(i);
            }
        }
        itemsByKey.clear();
        // A full refresh, because the removed rows may be scattered through the list.
        notifyDataSetChanged();
    }

    /**
     * Removes the first matching entry by plugin name, whatever its version, and drops its map key
     * built the same way as in updateItem. The bound stops before the last index, so the final
     * entry is never examined.
     */
    public void removeItem(String pluginName) {

        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i).pluginName.equals(pluginName)) {
                DynamicartItem removed = items.remove(i);
                itemsByKey.remove(removed.pluginName + ":" + removed.versionCode);
                notifyItemRemoved(i);
                // Follows the single removal with a full refresh, which rebinds every row, so
                // position-dependent top margins are redrawn too.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Base for both row kinds. bind records the item so click handlers and unbindHolder can reach
     * it.
     */
    static abstract class BaseItemHolder extends RecyclerView.ViewHolder {

        DynamicartItem item;

        BaseItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        protected void bind(DynamicartItem item1) {
            this.item = item1;
        }

    }

    /**
     * One list entry: either a plugin row identified by pluginName and versionCode, or a
     * placeholder whose fields keep their defaults apart from itemType.
     */
    static class DynamicartItem implements Comparable {

        static final int TYPE_DYNAMICART = 1;
        static final int TYPE_PLACEHOLDER = 0;

        /**
         * Holds one change listener, the holder last bound to this item. setListener replaces it
         * and null clears it.
         */
        private OnItemChangedListener listener;

        @Override
        public int compareTo(Object o) {
            // Casts without checking, so anything that is not a DynamicartItem throws
            // ClassCastException.
            return compareWith((DynamicartItem) o);
        }


        interface OnItemChangedListener {
            void onItemChanged(DynamicartItem item);
        }

        int type;
        String pluginName;
        int versionCode;
        String description;
        String coverUrl;
        String route;
        int status;
        int progress;
        /**
         * Defaults to a plugin row. Only the no-argument constructor switches it to the
         * placeholder type.
         */
        int itemType = TYPE_DYNAMICART;

        void setListener(OnItemChangedListener listener) {
            this.listener = listener;
        }

        DynamicartItem(String pluginName, int versionCode, String description) {
            this.pluginName = pluginName;
            this.versionCode = versionCode;
            // If the text is not valid JSON, the error is printed and description, coverUrl and
            // route stay null. Missing keys give empty strings through optString.
            try {
                JSONObject jsonObject = new JSONObject(description);
                this.description = jsonObject.optString("description");
                this.coverUrl = jsonObject.optString("cover_url");
                this.route = jsonObject.optString("route");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        void notifyChanged() {

            if (listener != null) {
                listener.onItemChanged(this);
            }
        }

        DynamicartItem() {
            this.itemType = TYPE_PLACEHOLDER;
        }

        @Override
        public boolean equals(Object o) {

            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            DynamicartItem that = (DynamicartItem) o;
            // Equality uses only the name and version pair that also forms the map key, so status,
            // progress and type make no difference.
            return pluginName.equals(that.pluginName) && versionCode == that.versionCode;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields as equals, keeping the two consistent.
            return Arrays.hashCode(new Object[]{pluginName, versionCode});
        }

        /**
         * Orders by type first, higher values earlier: this type 2 against another's 1 gives 1 - 2
         * = -1, so this item sorts first. Equal types fall back to alphabetical plugin name.
         */
        public int compareWith(DynamicartItem item) {
            if (type != item.type) {
                return item.type - type;
            }
            return pluginName.compareTo(item.pluginName);
        }
    }

    /**
     * Plugin row. A tap opens an installed or expired package, and a long press copies the package
     * path.
     */
    static class DynamicartItemHolder extends BaseItemHolder implements android.view.View.OnClickListener, View.OnLongClickListener, DynamicartItem.OnItemChangedListener {

        private TextView tvName;
        private TextView tvVersion;
        private TextView tvDescription;
        private TextView tvStatus;
        private ProgressBar progressBar;

        DynamicartItemHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvVersion = itemView.findViewById(R.id.tv_version);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvStatus = itemView.findViewById(R.id.tv_status);
            progressBar = itemView.findViewById(R.id.progress_bar);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void bind(DynamicartItem item1) {
            super.bind(item1);

            // Draws the current state first, then registers so later notifyChanged calls redraw
            // this row.
            onItemChanged(item1);
            item1.setListener(this);
        }

        @Override
        public void onClick(View v) {
            // Statuses 0 to 4, 6, 8 and 9 only show a toast. Any status not listed does nothing.
            switch (item.status) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 8:
                case 9:
                    Toast.makeText(v.getContext(), "仅可打开已安装的包！", Toast.LENGTH_SHORT).show();
                    break;
                // installed or expired
                case 5:
                case 7:

                    // The path is looked up by plugin name alone, so the row's version does not
                    // select which package opens.
                    String path = DynamicArt.getPackagePath(item.pluginName);
                    if (!TextUtils.isEmpty(path)) {

                        File file = new File(path);

                        if (file.exists()) {

                            // Opening needs a non-empty path and an existing file. With no
                            // listener set, the only remaining effect is the status 7 toast.
                            if (listener != null) {
                                listener.onOpenItemClick(v.getContext(), item.pluginName, item.route, file.getAbsolutePath());
                            }

                            if (item.status == 7) {
                                Toast.makeText(v.getContext(), "该插件已过期，下次启动时会被删除", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(v.getContext(), "Bug了，为啥文件没了？", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(v.getContext(), "Bug了，为啥文件路径没了？", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }

        @Override
        public void onItemChanged(DynamicartItem item1) {
            tvName.setText(item.pluginName);
            tvVersion.setText(String.format(Locale.ENGLISH, "版本：%d", item.versionCode));
            tvDescription.setText(item.description);

            // Hidden by default, and only status 1 shows it. An unlisted status leaves the status
            // text and bar value from earlier binds.
            progressBar.setVisibility(View.INVISIBLE);

            switch (item.status) {

                case 0:
                    tvStatus.setText("待下载");
                    progressBar.setProgress(0);
                    break;
                case 1:

                    progressBar.setVisibility(View.VISIBLE);

                    // %d%% prints the number followed by a literal percent sign, so 25 shows as
                    // 25%.
                    tvStatus.setText(String.format(Locale.ENGLISH, "%d%%", item.progress));
                    progressBar.setProgress(item.progress);
                    break;
                case 2:
                    tvStatus.setText("已下载");
                    progressBar.setProgress(100);
                    break;
                case 4:
                    tvStatus.setText("待安装");
                    progressBar.setProgress(100);
                    break;
                case 5:
                    tvStatus.setText("已安装");
                    progressBar.setProgress(100);
                    break;
                case 9:
                    tvStatus.setText("已卸载");
                    progressBar.setProgress(100);
                    break;
                case 6:
                    tvStatus.setText("安装失败");
                    progressBar.setProgress(100);
                    break;
                case 3:
                    tvStatus.setText("下载失败");
                    // A failed download keeps the progress reached, while other settled statuses
                    // show a full bar.
                    progressBar.setProgress(item.progress);
                    break;
                case 8:
                    tvStatus.setText("校验失败");
                    progressBar.setProgress(100);
                    break;
                case 7:
                    tvStatus.setText("已过期");
                    progressBar.setProgress(100);
                    break;
                default:

                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {

            // Copies the package path and consumes the long press. With no path it returns false,
            // so the event is not consumed.
            String path = DynamicArt.getPackagePath(item.pluginName);

            if (!TextUtils.isEmpty(path)) {

                copyToClipboard(v.getContext(), "", path);

                Toast.makeText(v.getContext(), "已将" + item.pluginName + "动态包路径复制到剪贴板", Toast.LENGTH_SHORT).show();

                return true;

            }

            return false;
        }

        /**
         * Does nothing if the clipboard service is unavailable. The clip is plain text with the
         * given label.
         */
        private static void copyToClipboard(Context ctx, CharSequence label, CharSequence text) {
            final ClipboardManager clipboard = (ClipboardManager) ctx
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData data = ClipData.newPlainText(label, text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(data);
            }
        }
    }

    /**
     * Control row bound to placeholder items. It opens by route, preset file, plugin name or
     * cached key, clears all plugins, saves a cached value and deletes one package. It keeps the
     * adapter to update rows after clear, save and delete.
     */
    static class FixedItemHolder extends BaseItemHolder implements View.OnClickListener {

        private Button btnOpen;
        private Button btnOpenPreset;
        private Button btnOpenByName;
        private Button btnClear;
        private EditText etPath;
        private EditText etPresetPath;
        private EditText etRoute;
        private EditText etPluginName;
        private EditText etCustomRoute;

        private MyAdapter adapter;

        private View panel;
        private Button btnOpenCustom;

        private TextView tvCurrentInfo;

        private Button btnSave;
        private Button btnRemove;
        private EditText etSaveValue;
        private EditText etRemoveName;

        FixedItemHolder(@NonNull View itemView, MyAdapter adapter) {
            super(itemView);

            btnOpen = itemView.findViewById(R.id.btn_open);
            btnOpenPreset = itemView.findViewById(R.id.btn_open_preset);
            btnClear = itemView.findViewById(R.id.btn_clear);
            btnOpenByName = itemView.findViewById(R.id.btn_open_specified);
            etPath = itemView.findViewById(R.id.et_path);
            etPresetPath = itemView.findViewById(R.id.et_preset_path);
            etRoute = itemView.findViewById(R.id.et_route);
            etPluginName = itemView.findViewById(R.id.et_plugin_name);

            panel = itemView.findViewById(R.id.panel);
            btnOpenCustom = itemView.findViewById(R.id.btn_open_custom);
            tvCurrentInfo = itemView.findViewById(R.id.tv_current_info);
            etCustomRoute = itemView.findViewById(R.id.et_custom_route);

            btnSave = itemView.findViewById(R.id.btn_write_all);
            btnRemove = itemView.findViewById(R.id.btn_remove_from_dynamicart_list);
            etSaveValue = itemView.findViewById(R.id.et_write_all);
            etRemoveName = itemView.findViewById(R.id.et_remove_from_dynamicart_list);

            btnOpen.setOnClickListener(this);
            btnOpenPreset.setOnClickListener(this);
            btnClear.setOnClickListener(this);
            btnOpenByName.setOnClickListener(this);
            btnOpenCustom.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnRemove.setOnClickListener(this);

            this.adapter = adapter;
        }

        @Override
        public void bind(DynamicartItem item) {
            super.bind(item);

            // The custom-open panel shows only when both a cached key and a cached value exist.
            // The route field is reset to / on each bind, discarding edits.
            if (DynamicArt.getCachedKey() != null && DynamicArt.getCachedValue() != null) {
                panel.setVisibility(View.VISIBLE);
                etCustomRoute.setText("/");
                tvCurrentInfo.setText(DynamicArt.getCachedKey());
            } else {
                panel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.btn_open) {

                String path = etPath.getText().toString();

                if (listener != null) {
                    // Sends the typed route with an empty plugin name and a null package path.
                    listener.onOpenItemClick(v.getContext(), "", path, null);
                }
            } else if (viewId == R.id.btn_open_preset) {

                // Uses a fixed file on external storage, and sends the request only if that file
                // exists.
                File file = new File("/sdcard/Android/flutter.zip");

                if (file.exists()) {
                    String path = etPresetPath.getText().toString();
                    if (listener != null) {
                        listener.onOpenItemClick(v.getContext(), "preset", path, file.getAbsolutePath());
                    }
                } else {
                    Toast.makeText(v.getContext(), "flutter.zip文件不存在！", Toast.LENGTH_SHORT).show();
                }

            } else if (viewId == R.id.btn_open_specified) {

                String path = etRoute.getText().toString();
                String pluginName = etPluginName.getText().toString();
                String pathInPlugin = DynamicArt.getPackagePath(pluginName);

                // Sends the request only with a non-empty package path for the typed name and a
                // set listener. Otherwise a toast names the plugin.
                if (!TextUtils.isEmpty(pathInPlugin) && listener != null) {
                    listener.onOpenItemClick(v.getContext(), pluginName, path, pathInPlugin);
                } else {
                    Toast.makeText(v.getContext(), "没有找到" + pluginName + "对应的动态包！", Toast.LENGTH_SHORT).show();
                }

            } else if (viewId == R.id.btn_clear) {
                // Clears the plugins through PluginManager, then drops plugin rows from this
                // adapter while keeping this control row.
                PluginManager.getInstance().clearAll();
                Toast.makeText(v.getContext(), "动态包已清除", Toast.LENGTH_SHORT).show();
                adapter.clearPlugins();
            } else if (viewId == R.id.btn_write_all) {
                String path = etSaveValue.getText().toString();
                DynamicArt.setCachedValue(path);
                // Rebinding every row re-runs bind here, which shows the panel once both a cached
                // key and a cached value exist.
                adapter.notifyDataSetChanged();
            } else if (viewId == R.id.btn_remove_from_dynamicart_list) {
                String path = etRemoveName.getText().toString();
                // The typed text serves as a plugin name both for deleting the package file and
                // for removeItem.
                DynamicArt.deletePackageFile(path);
                adapter.removeItem(path);
            } else if (viewId == R.id.btn_open_custom) {
                String path = etCustomRoute.getText().toString();
                if (listener != null) {
                    // Uses the cached key as the plugin name and the cached value as the package
                    // path.
                    listener.onOpenItemClick(v.getContext(), DynamicArt.getCachedKey(), path, DynamicArt.getCachedValue());
                }
            }
        }
    }

    /**
     * Receives every open request. pluginName may be empty or preset, and path is null for a plain
     * route open.
     */
    public interface OnOpenItemListener {
        void onOpenItemClick(Context context, String pluginName, String route, String path);
    }
}
