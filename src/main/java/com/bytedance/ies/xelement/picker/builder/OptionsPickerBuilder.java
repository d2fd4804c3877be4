/*
 * Collects the option columns, the selected indexes, the label formatter and the listeners into an
 * OptionsPickerConfig, then build wraps that config in an OptionsPickerView. No value is checked
 * here; for example, selected indexes are not compared against the option lists, so the view must
 * handle any mismatch.
 */
package com.bytedance.ies.xelement.picker.builder;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.params.PickerCallback;
import com.bytedance.ies.xelement.picker.config.OptionsPickerConfig;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.LabelFormatter;
import com.bytedance.ies.xelement.picker.listener.OnOptionsSelectListener;
import com.bytedance.ies.xelement.picker.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private OptionsPickerConfig config;

  public OptionsPickerBuilder(Context context) {
    config = new OptionsPickerConfig();
    config.context = context;
  }

  @Override
  PickerConfig getConfig() {
    return config;
  }

  /**
   * This setter and the listener and callback setters below store their argument directly, without
   * the PatchProxy check.
   */
  public OptionsPickerBuilder setLabelFormatter(LabelFormatter labelFormatter) {
    config.labelFormatter = labelFormatter;
    return this;
  }

  /**
   * setOptions
   *
   * @param options:            array of single linkage:
   */
  public OptionsPickerBuilder setOptions(List<List<String>> options) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 16414);
    if (proxyResult.isSupported) {
      return (OptionsPickerBuilder) proxyResult.result;
    }
    // Null clears the options. Otherwise the outer list is copied, so later additions or removals
    // on the caller's outer list do not reach the config, but each inner column list is still
    // shared with the caller.
    if (options == null) {
      config.options = null;
    } else {
      config.options = new ArrayList<>(options);
    }
    return this;
  }

  /**
   * selectedIndexes
   * [first position, second position]
   */
  public OptionsPickerBuilder setSelectedIndexes(List<Integer> selectedIndexes) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectedIndexes}, this, changeQuickRedirect, false, 16411);
    if (proxyResult.isSupported) {
      return (OptionsPickerBuilder) proxyResult.result;
    }
    // Same copy rule as setOptions: null clears the selection, and otherwise a new list of the
    // same indexes is stored.
    if (selectedIndexes == null) {
      config.selectedIndexes = null;
    } else {
      config.selectedIndexes = new ArrayList<>(selectedIndexes);
    }
    return this;
  }

  public OptionsPickerBuilder setOnPickListener(OnOptionsSelectListener onOptionsSelectListener) {
    config.onPickListener = onOptionsSelectListener;
    return this;
  }

  public OptionsPickerBuilder setPickerCallback(PickerCallback pickerCallback) {
    this.config.pickerCallback = pickerCallback;
    return this;
  }

  public OptionsPickerView build() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16415);
    if (proxyResult.isSupported) {
      return (OptionsPickerView) proxyResult.result;
    }
    // Each call creates a new view, but every view built by this builder shares the one config
    // object.
    return new OptionsPickerView(config);
  }
}
