/*
 * Holds the fluent setters shared by every picker builder. Each setter writes one field of the
 * PickerConfig that the subclass returns from getConfig, then returns this cast to T, so chained
 * calls keep the concrete builder type. Because setters only write fields, they can be called in
 * any order before the subclass's build reads the config.
 */
package com.bytedance.ies.xelement.picker.builder;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.ValueFormatter;

/**
 * T is the concrete builder type itself; the unchecked (T) this casts are sound only when a
 * subclass passes its own class, as the three builders do.
 */
public abstract class BasePickerBuilder<T extends BasePickerBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public T setFormatter(ValueFormatter formatter) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{formatter}, this, changeQuickRedirect, false, 16404);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // Values are stored as given, with no range or null checks; the picker view that reads the
    // config decides what they mean.
    getConfig().formatter = formatter;
    return (T) this;
  }

  public T setPosition(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16395);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // Like every setter here, this first asks PatchProxy and returns its supported result instead
    // of touching the config.
    getConfig().position = position;
    return (T) this;
  }

  public T setOffset(int offset) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 16384);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    getConfig().offset = offset;
    return (T) this;
  }

  public T setTitle(String title) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 16388);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    getConfig().title = title;
    return (T) this;
  }

  public T setLineSpacing(int numSpacing) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(numSpacing)}, this, changeQuickRedirect, false, 16389);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    getConfig().lineSpacing = numSpacing;
    return (T) this;
  }

  public T setPadding(int padding) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, 16398);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    getConfig().padding = padding;
    return (T) this;
  }

  /**
   * Package-private, so only builders in this package can extend the class. It must return the
   * same instance on every call, or earlier setter values would be lost; the subclasses return a
   * field created in their constructors.
   */
  abstract PickerConfig getConfig();
}
