/*
 * Process-wide singleton that loads the native collector library, builds the thread, binder,
 * lock-trace and CPU monitors chosen by a MonitorConfig, and serves their data as JSON or typed
 * records. Its constructor registers an activity lifecycle observer, so resumes and pauses start
 * and stop the foreground tracker when one exists and activity monitoring is on. Registered
 * AbsMonitor instances live in a copy-on-write list. addMonitor starts late arrivals once
 * startMonitors has run, dispatchEvent pushes a run mode to them after enableMonitors, and the
 * collect methods merge each monitor's key and value into one JSON object.
 */
package com.bytedance.monitor.collector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.bytedance.android.bytehook.ByteHook;
import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class MonitorManager {
  public static ChangeQuickRedirect changeRedirect;

  public interface LockInfoCallback {
    void onLockInfo(List<String> info);
  }

  public interface LibraryLoader {
    void loadLibrary(String value);
  }

  private static volatile MonitorManager instance;
  private ProcMonitor procMonitor;
  private ListenerProvider stackMonitor;
  private BinderMonitor binderMonitor;
  private ThreadMonitor threadMonitor;
  private AtraceMonitor traceMonitor;
  private CollectorControl foregroundTracker;

  /**
   * When set, ensureLoaded delegates loading to it and marks the library loaded once the call
   * returns, without checking a result.
   */
  private static LibraryLoader logCallback = null;

  /**
   * Static and shared by every caller: once true, ensureLoaded skips loading, and the lock methods
   * may call into native code.
   */
  static volatile boolean libraryLoaded;

  protected com.bytedance.apm.thread.ApmThreadPool executor;

  private volatile boolean initialized;
  private volatile boolean monitorsStarted;
  /**
   * Gate for dispatchEvent; only enableMonitors sets it, and nothing in this class clears it.
   */
  private volatile boolean monitorsEnabled;
  private volatile boolean background;
  private volatile boolean activityMonitorEnabled;

  private final List<AbsMonitor> monitors = new CopyOnWriteArrayList<AbsMonitor>();

  /**
   * Synchronized on the class, so concurrent first calls load the library once. Without a
   * LibraryLoader the flag takes the boolean from LibraryLoadUtils, so a false result lets the
   * next call try again.
   */
  public static synchronized boolean ensureLoaded(Context context) {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 21342);
    if (proxyRet.isSupported) {
      return (Boolean) proxyRet.result;
    }
    if (!libraryLoaded) {
      if (logCallback != null) {
        logCallback.loadLibrary("monitorcollector-lib");
        libraryLoaded = true;
      } else {
        libraryLoaded = com.bytedance.monitor.util.loader.LibraryLoadUtils.loadLibrary(context, "monitorcollector-lib");
      }
      ByteHook.a();
    }
    return libraryLoaded;
  }

  public void init(Context context, MonitorConfig config) {
    if (PatchProxy.proxy(new Object[]{context, config}, this, changeRedirect, false, 21349).isSupported) {
      return;
    }
    // Unsynchronised fast path; the check is repeated inside the lock so two racing callers cannot
    // both build monitors.
    if (initialized) {
      return;
    }

    synchronized (this) {
      if (initialized) {
        return;
      }

      //load libraries
      boolean libraryLoaded = ensureLoaded(context);
      // Set before the library check, so activity tracking follows the config even when the native
      // library failed to load.
      activityMonitorEnabled = config.getActivityEnabled();
      if (foregroundTracker != null) {
        // Active only when not in the background and activity monitoring is on; for example,
        // setBackground(true) before init leaves the tracker inactive.
        foregroundTracker.setActive(!background && activityMonitorEnabled);
      }
      int threshold = config.getThreshold();

      // Thread, binder and lock monitors are built only when the native library loaded; without it
      // only the CPU monitor below can be created.
      if (libraryLoaded) {
        ThreadMonitor.init();
        threadMonitor = new ThreadMonitor(threshold);
        if (config.getBinderEnabled()) {
          binderMonitor = new BinderMonitor(threshold);
          binderMonitor.install();
        }

        if (config.getLockEnabled()) {
          traceMonitor = new AtraceMonitor(threshold);

          long timeoutMs = config.getTimeoutMs();
          traceMonitor.enableAtrace(timeoutMs);
          // With autoStart false only enableAtrace runs, and enableLock is left for a later call.
          if (config.getAutoStart()) {
            traceMonitor.enableLock();
          }
        }
      }

      //cpu monitor
      if (config.getCpuEnabled()) {
        procMonitor = new ProcMonitor(threshold, false);
      }
      // Set last and inside the lock, so a caller that sees true on the volatile fast path also
      // sees every monitor field assigned above.
      initialized = true;
    }
  }

  public void dispatchEvent(int mode) {
    if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeRedirect, false, 21370).isSupported) {
      return;
    }
    if (!monitorsEnabled) {
      return;
    }
    // The for-each walks a snapshot of the copy-on-write list, so monitors added during the loop
    // miss this mode change.
    for (AbsMonitor monitor : monitors) {
      if (monitor != null) {
        monitor.setRunMode(mode);
      }
    }
  }

  public void enableMonitors() {
    monitorsEnabled = true;
  }

  private MonitorManager() {
    // Registered once, when getInstance first builds the singleton; resume maps to onForeground,
    // pause to onBackground, and the other callbacks do nothing.
    ActivityLifeObserver.getInstance().register(new com.bytedance.services.apm.api.IActivityLifeObserver() {
      public static ChangeQuickRedirect changeRedirect;

      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeRedirect, false, 21339).isSupported) {
          return;
        }
        MonitorManager.this.onForeground();
      }

      @Override
      public void onFragmentResumed(Activity activity, Fragment fragment) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeRedirect, false, 21338).isSupported) {
          return;
        }
        MonitorManager.this.onBackground();
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
  }

  public void addMonitor(AbsMonitor monitor) {
    if (PatchProxy.proxy(new Object[]{monitor}, this, changeRedirect, false, 21365).isSupported) {
      return;
    }
    if (monitor == null) {
      return;
    }
    // A monitor already in the list, by equals, is ignored, so this path does not start it a
    // second time.
    if (monitors.contains(monitor)) {
      return;
    }

    monitors.add(monitor);
    // Monitors added after startMonitors start at once; those added earlier wait for
    // startMonitors.
    if (monitorsStarted) {
      monitor.start();
    }
  }

  public ListenerProvider.Listener getStackState() {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21361);
    if (proxyRet.isSupported) {
      return (ListenerProvider.Listener) proxyRet.result;
    }
    if (stackMonitor == null) {
      return null;
    }
    return stackMonitor.getListener();
  }


  public void onForeground() {
    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21351).isSupported) {
      return;
    }
    if (foregroundTracker != null && activityMonitorEnabled) {
      foregroundTracker.start();
    }
  }

  public void onBackground() {
    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21363).isSupported) {
      return;
    }
    if (foregroundTracker != null && activityMonitorEnabled) {
      foregroundTracker.stop();
    }
  }

  public void setBackground(boolean background) {
    this.background = background;
  }

  public void startMonitors() {
    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21350).isSupported) {
      return;
    }
    // Starts each monitor before setting monitorsStarted; a second call starts every monitor
    // again.
    for (int i = 0; i < monitors.size(); ++i) {
      AbsMonitor monitor = monitors.get(i);
      monitor.start();
    }

    monitorsStarted = true;
  }


  public static MonitorManager getInstance() {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 21356);
    if (proxyRet.isSupported) {
      return (MonitorManager) proxyRet.result;
    }
    // Double-checked locking on the volatile field, so only the first callers take the class lock.
    if (instance == null) {
      synchronized (MonitorManager.class) {
        if (instance == null) {
          instance = new MonitorManager();
        }
      }
    }
    return instance;
  }

  public com.bytedance.apm.thread.ApmThreadPool getExecutor() {
    return executor;
  }

  private boolean lockStackEnabled;

  public synchronized void closeLockStack() {
    // Returns at once unless lockStackEnabled is true, and the method is synchronized, so the
    // close work runs once per enabled period.
    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21367).isSupported || !lockStackEnabled) {
      return;
    }
    lockStackEnabled = false;
    // The Java-side fetch flag is cleared even when the native library is absent; the native close
    // below runs only when it loaded, and any throwable from it is swallowed.
    LockMonitorManager.setOpenFetchStack(false);
    if (!libraryLoaded) {
      return;
    }

    try {
      MonitorJni.doCloseLockStackTrace();
    } catch (Throwable t) {
      //ignore
    }
  }

  public void dumpLockInfo(final LockInfoCallback callback) {
    if (PatchProxy.proxy(new Object[]{callback}, this, changeRedirect, false, 21358).isSupported) {
      return;
    }
    // Work runs on the APM thread pool, so the callback is invoked on a pool thread, not the
    // caller's. It receives null when the library is not loaded or the dump throws.
    com.bytedance.apm.thread.ApmThreadPool.getInstance().post(new Runnable() {
      public static ChangeQuickRedirect changeRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21340).isSupported) {
          return;
        }
        try {
          if (libraryLoaded && callback != null) {
            List<String> list;
            list = LockMonitorManager.dumpLockInfo();
            callback.onLockInfo(list);
          } else if (callback != null) {
            callback.onLockInfo(null);
          }
        } catch (Throwable t) {
          if (callback != null) {
            callback.onLockInfo(null);
          }
        }
      }
    });
  }

  public List<BinderMonitor.BinderRecord> getBinderRecords() {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21359);
    if (proxyRet.isSupported) {
      return (List<BinderMonitor.BinderRecord>) proxyRet.result;
    }
    if (binderMonitor != null) {
      return binderMonitor.getRecords();
    }
    // Null, not an empty list, when binder monitoring was not enabled or the library did not load.
    return null;
  }


  public JSONObject getMonitorInfo() {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21344);
    if (proxyRet.isSupported) {
      return (JSONObject) proxyRet.result;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      // One try wraps the whole loop, so an exception from one monitor stops collection and
      // returns the keys gathered so far; monitors sharing a key overwrite each other, and the
      // last one wins.
      for (int i = 0; i < monitors.size(); ++i) {
        AbsMonitor monitor = monitors.get(i);
        Pair<String, ?> pair = monitor.collect();
        jsonObject.put(pair.first, pair.second);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  public JSONObject getMonitorData(long start, long end, boolean excludeProc) {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{new Long(start), new Long(end), new Byte(excludeProc ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21364);
    if (proxyRet.isSupported) {
      return (JSONObject) proxyRet.result;
    }
    JSONObject jsonObject = new JSONObject();
    // Here the try sits inside the loop, so a failing monitor is skipped and the rest are still
    // collected; with excludeProc set, ProcMonitor instances are left out.
    for (int i = 0; i < monitors.size(); ++i) {
      try {
        AbsMonitor monitor = monitors.get(i);
        if (excludeProc && monitor instanceof ProcMonitor) {
          continue;
        }
        Pair<String, ?> pair = monitor.collectRange(start, end);
        jsonObject.put(pair.first, pair.second);
      } catch (Exception e) {
        //ignore
      }
    }
    return jsonObject;
  }

  public JSONObject getMonitorData(long start, long end) {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{new Long(start), new Long(end)}, this, changeRedirect, false, 21343);
    if (proxyRet.isSupported) {
      return (JSONObject) proxyRet.result;
    }
    return getMonitorData(start, end, false);
  }

  public String getForegroundInfo(long start, long end) {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{new Long(start), new Long(end)}, this, changeRedirect, false, 21341);
    if (proxyRet.isSupported) {
      return (String) proxyRet.result;
    }
    // Returns null, not an empty dump, while the app is flagged as background or no tracker
    // exists.
    if (foregroundTracker != null && !background) {
      return foregroundTracker.dumpRange(start, end);
    }
    return null;
  }

  public ProcMonitor.ProcInfo getProcInfo() {
    // Null when CPU monitoring was not enabled in init.
    return (procMonitor == null) ? null : procMonitor.procInfo;
  }

  public ProcMonitor.ProcStatus getProcStatus() {
    PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21369);
    if (proxyRet.isSupported) {
      return (ProcMonitor.ProcStatus) proxyRet.result;
    }
    return (procMonitor == null) ? null : procMonitor.getProcStatus();
  }
}
