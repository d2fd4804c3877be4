/*
 * Holds the settings for blank-screen detection and is created through the seven-argument
 * constructor, usually via BlankDetectConfigBuilder.build, or copied with clone. A static DEFAULT
 * starts from an empty builder and is then adjusted in the static block, so the textual order of
 * these two static initializers matters. Each method first asks PatchProxy and returns its result
 * in place of the body when it reports isSupported.
 */
package com.bytedance.bytewebview.blankdetect;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BlankDetectConfig implements Cloneable {
   public static ChangeQuickRedirect patchRedirect;
   private static final BlankDetectConfig DEFAULT = new BlankDetectConfigBuilder().build();
   private boolean enabled;
   private BlankDetectConfig.DetectType detectType;
   private int blockSize = 8;
   private boolean ignoreTransparent;
   private int sampleLimit = 1000;
   private int whiteThreshold = -1;
   private double pixelRatio = -1.0D;

   /**
    * The constructor assigns every field, so the initial values on the declarations (8, 1000, -1,
    * -1.0) never survive construction. The argument order differs from the field order, with
    * ignoreTransparent last.
    */
   public BlankDetectConfig(boolean enabled, BlankDetectConfig.DetectType detectType, int blockSize, int sampleLimit, int whiteThreshold, double pixelRatio, boolean ignoreTransparent) {
      this.blockSize = blockSize;
      this.sampleLimit = sampleLimit;
      this.enabled = enabled;
      this.detectType = detectType;
      this.whiteThreshold = whiteThreshold;
      this.pixelRatio = pixelRatio;
      this.ignoreTransparent = ignoreTransparent;
   }

   @Override
   public Object clone() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5918);
      if (result.isSupported) {
         return result.result;
      } else {
         try {
            // This is a shallow copy, and the shared DetectType reference is harmless because enum
            // constants are singletons.
            return super.clone();
         } catch (CloneNotSupportedException e) {
            // Object.clone does not throw this while the class implements Cloneable, so callers
            // get null only if that changes.
            e.printStackTrace();
            return null;
         }
      }
   }

   static {
      // Static initializers run in textual order, so DEFAULT already exists here. blockSize,
      // sampleLimit and ignoreTransparent keep the builder's zero and false values.
      BlankDetectConfig defaults = DEFAULT;
      defaults.enabled = true;
      defaults.detectType = BlankDetectConfig.DetectType.PIX;
      defaults.whiteThreshold = 80;
      defaults.pixelRatio = 0.003D;
   }

   public static enum DetectType {
      /**
       * getValue exposes the numeric code for each type: PIX 0, COMPRESS 1.
       */
      PIX(0),
      COMPRESS(1);

      public static ChangeQuickRedirect changeQuickRedirect;
      private final int value;

      private DetectType(int value) {
         this.value = value;
      }

      public int getValue() {
         return this.value;
      }
   }
}
