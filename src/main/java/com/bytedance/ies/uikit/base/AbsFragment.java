/*
 * Tracks the fragment's lifecycle in three flags and forwards resume, pause, stop and destroy to a
 * private container of HomepageItem listeners. onCreate resets every flag. onViewCreated and
 * onDestroyView toggle viewCreated, onResume and onStop toggle resumed, and onDestroy sets
 * destroyed, notifies the listeners and then empties the container. Each override first calls
 * super and only then updates flags or notifies listeners. When PatchProxy reports a call as
 * supported, that override returns before doing any of this.
 */
package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Abstract fragment class which contains major functionality used in
 * the project. These include common fragment lifecycle controls.
 */
public abstract class AbsFragment extends Fragment {
  /**
   * Static, so every instance of this class passes the same value to each PatchProxy.proxy check.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  protected boolean resumed; // true from onResume until onStop
  protected boolean viewCreated; // true from onViewCreated until the view or fragment is destroyed
  protected boolean destroyed; // true once onDestroy has run
  protected boolean dispatchEnabled = true;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // A supported result skips the whole body, including super.onCreate, so none of the flag
    // resets below take place.
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13683).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    resumed = false;
    viewCreated = false;
    destroyed = false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 13691).isSupported) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
  }

  //used to fix the 19917 bug
  @Override
  public void onSaveInstanceState(Bundle out) {
    if (PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 13692).isSupported) {
      return;
    }
    // A null bundle is skipped. Otherwise a true boolean is written under a fixed key before the
    // superclass writes its own state into the same bundle.
    if(out != null) {
      out.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
    }
    super.onSaveInstanceState(out);
  }


  /**
   * Any lifecycle listener whose life spans are coincided with the fragment's
   * lifecycle.
   */
  private ListenerContainer<HomepageItem> lifecycleListeners = new ListenerContainer<>();

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13685).isSupported) {
      return;
    }
    super.onResume();
    resumed = true;
    // The isEmpty guard skips iteration when nothing is registered, and null entries are passed
    // over. The same pattern repeats in onPause, onStop and onDestroy.
    if (!lifecycleListeners.isEmpty()) {
      for (HomepageItem item : lifecycleListeners) {
        if (item != null) {
          item.onResume();
        }
      }
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13690).isSupported) {
      return;
    }
    super.onPause();
    if (!lifecycleListeners.isEmpty()) {
      for (HomepageItem item : lifecycleListeners) {
        if (item != null) {
          item.onPause();
        }
      }
    }
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13682).isSupported) {
      return;
    }
    super.onStop();
    // resumed is cleared here rather than in onPause, so a fragment that is paused but not yet
    // stopped still reports getResumed() as true.
    resumed = false;
    if (!lifecycleListeners.isEmpty()) {
      for (HomepageItem item : lifecycleListeners) {
        if (item != null) {
          item.onStop();
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13693).isSupported) {
      return;
    }
    super.onDestroyView();
    // Only viewCreated changes here. resumed and destroyed keep their values, since the fragment
    // itself may outlive its view.
    viewCreated = false;
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13688).isSupported) {
      return;
    }
    super.onDestroy();
    viewCreated = false;
    destroyed = true;
    // Listeners receive onDestroy once, and then the container is emptied. Any later lifecycle
    // callback therefore reaches no listener.
    if (!lifecycleListeners.isEmpty()) {
      for (HomepageItem item : lifecycleListeners) {
        if (item != null) {
          item.onDestroy();
        }
      }
      lifecycleListeners.clear();
    }
  }

  /**
   * True from onResume until onStop. For example, onPause alone leaves it true.
   */
  public boolean getResumed() {
    return resumed;
  }

  public boolean getDestroyed() {
    return destroyed;
  }
}
