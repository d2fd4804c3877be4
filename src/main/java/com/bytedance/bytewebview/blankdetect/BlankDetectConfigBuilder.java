/*
 * Collects detection settings and turns them into a BlankDetectConfig. Any field never assigned
 * stays at its Java default (false, null, 0 or 0.0), which is the state BlankDetectConfig's
 * DEFAULT starts from.
 */
package com.bytedance.bytewebview.blankdetect;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BlankDetectConfigBuilder {
   public static ChangeQuickRedirect patchRedirect;
   private boolean enabled;
   private BlankDetectConfig.DetectType detectType;
   private int blockSize;
   private boolean ignoreTransparent;
   private int sampleLimit;
   private int whiteThreshold;
   private double pixelRatio;

   public BlankDetectConfig build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5921);
      // Arguments follow the constructor's order, not the field order, so blockSize and
      // sampleLimit come before whiteThreshold and pixelRatio.
      return result.isSupported ? (BlankDetectConfig)result.result : new BlankDetectConfig(this.enabled, this.detectType, this.blockSize, this.sampleLimit, this.whiteThreshold, this.pixelRatio, this.ignoreTransparent);
   }
}
