/*
 * Holds one Style per scene (article, gallery, weitoutiao, whole house case), each made of four
 * integer modes: view head, view large, share and view save. A new scene starts every Style at its
 * field defaults: view head 0, view large 1, share 2 and view save 2. The parser overwrites these
 * in place, and resolveShare turns the stored share mode into a yes or no answer through
 * resolveMode.
 */
package com.ss.android.homed.pm_app_base.watermark;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class WaterMarkScene {
    /**
     * Each scene owns its four Style objects, and the getters return those same objects, so
     * callers such as the parser change them in place.
     */
    private Style articleStyle = new Style();
    private Style galleryStyle = new Style();
    private Style weitoutiaoStyle = new Style();
    private Style wholeHouseCaseStyle = new Style();

    public Style getArticleStyle() {
        return articleStyle;
    }

    public Style getGalleryStyle() {
        return galleryStyle;
    }

    public Style getWeitoutiaoStyle() {
        return weitoutiaoStyle;
    }

    public Style getWholeHouseCaseStyle() {
        return wholeHouseCaseStyle;
    }

    public static class Style {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int modeFirst = 1;
        private final int modeSecond = 2;
        private int viewHead;
        private int viewLarge = modeFirst;
        private int share = modeSecond;
        private int viewSave = modeSecond;

        public int getViewHead() {
            return viewHead;
        }

        public void setViewHead(int viewHead) {
            this.viewHead = viewHead;
        }

        public int getViewLarge() {
            return viewLarge;
        }

        public void setViewLarge(int viewLarge) {
            this.viewLarge = viewLarge;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        /**
         * When the patch proxy handles the call, its result is returned; otherwise share is
         * resolved. With the default share of 2 this gives true whatever defMode is, 0 gives
         * false, and 1 simply returns defMode.
         */
        public boolean resolveShare(boolean defMode) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(defMode ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 42167);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return resolveMode(share, defMode);
        }

        public int getViewSave() {
            return viewSave;
        }

        public void setViewSave(int viewSave) {
            this.viewSave = viewSave;
        }

        // 0 always gives false, modeSecond always true, any other mode falls back to defMode
        private boolean resolveMode(int mode, boolean defMode) {
            if (mode == 0) {
                return false;
            }
            if (mode == modeSecond) {
                return true;
            }
            return defMode;
        }
    }
}
