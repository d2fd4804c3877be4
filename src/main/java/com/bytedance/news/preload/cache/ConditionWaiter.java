/*
 * Lets a caller block on a lock-guarded condition until the pending flag is false.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ConditionWaiter
{
  public static ChangeQuickRedirect patchRedirect;
  private boolean pending;
  private final ReentrantLock lock = new ReentrantLock();
  private final Condition idleCondition = this.lock.newCondition();

  ConditionWaiter() {}
  
  // Blocks while an operation is pending; on interruption the given thread is interrupted instead.
  void awaitReady(Thread thread)
  {
    if (PatchProxy.proxy(new Object[] { thread }, this, patchRedirect, false, 21691).isSupported) {
      return;
    }
    this.lock.lock();
    try
    {
      // The loop re-checks pending after every wakeup, since await can return spuriously. await
      // releases the lock while it waits.
      while (this.pending) {
        this.idleCondition.await();
      }
      return;
    }
    catch (InterruptedException e)
    {
      // After this the method returns normally, even if pending is still true.
      thread.interrupt();
      return;
    }
    finally
    {
      this.lock.unlock();
    }
  }
}
