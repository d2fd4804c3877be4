/*
 * Turns one ShareInfo2 into the ImageMaker that renders or saves its share image. createImageMaker
 * chooses a template from getShareMould: values 2 to 9 and 11 each have their own data class and
 * maker, and every other value falls back to ImageMakerView4. Each branch copies share fields into
 * the data object, sets a file name under a fixed DCIM subfolder and passes the data to the maker,
 * so the caller receives a maker with its data already set.
 */
package com.ss.android.homed.pm_app_base.shareimage;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.impl.AnnualAwardImageMaker;
import com.evsaria.android.uikit.view.imagemaker.impl.AnnualAwardData;
import com.evsaria.android.uikit.view.imagemaker.impl.CompactImageMakerView;
import com.evsaria.android.uikit.view.imagemaker.impl.DualImageData;
import com.evsaria.android.uikit.view.imagemaker.impl.DualImageMakerView;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerData;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerData2;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerData3;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerPreviewView;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerSaver;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerView;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerView2;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerView3;
import com.evsaria.android.uikit.view.imagemaker.impl.ImageMakerView4;
import com.evsaria.android.uikit.view.imagemaker.impl.OriginUrlBean;
import com.evsaria.android.uikit.view.imagemaker.impl.PosterConfig;
import com.evsaria.android.uikit.view.imagemaker.impl.ShareConfig;
import com.evsaria.android.uikit.view.imagemaker.impl.SingleImageData;
import com.evsaria.android.uikit.view.imagemaker.impl.SingleImageMakerView;
import com.evsaria.android.uikit.view.imagemaker.impl.StyleTestImageMakerBean;
import com.evsaria.android.utils.common.ElapsedClock;
import com.evsaria.android.utils.common.Md5StringUtil;

public class ShareImageMaker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; a null value makes createImageMaker return null.
     */
    private final ShareInfo2 shareInfo;

    public ShareImageMaker(ShareInfo2 shareInfo2) {
        this.shareInfo = shareInfo2;
    }

    /**
     * Returns null when context or shareInfo is null, or for mould 11 without extra; otherwise a
     * new maker on every call. The mould checks run in order and are exclusive, so exactly one
     * branch builds the result.
     */
    public ImageMaker<?> createImageMaker(Context context) {
        ImageMaker<?> imageMaker;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40311);
        if (result.isSupported) {
            return (ImageMaker) result.result;
        }
        if (context == null || this.shareInfo == null) {
            return null;
        }
        // Mould 2 takes only the original image path and the share URL as download URL. Its file
        // name is the MD5 of the original image alone, so the same image always maps to the same
        // file name.
        if (this.shareInfo.getShareMould() == 2) {
            ImageMakerData2 data2 = new ImageMakerData2();
            data2.setImagePath(this.shareInfo.getOriginalImage());
            data2.setDownloadUrl(this.shareInfo.getShareUrl());
            data2.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage()) + ".jpg");
            ImageMakerView3 makerView = new ImageMakerView3(context);
            imageMaker = makerView;
            makerView.setData(data2);
        } else if (this.shareInfo.getShareMould() == 3) {
            // Mould 3 adds title and subtitle, and the share URL becomes the QR code URL; the file
            // name hashes only the original image.
            ImageMakerData data = new ImageMakerData();
            data.setTitle(this.shareInfo.getTitle());
            data.setSubtitle(this.shareInfo.getSubTitle());
            data.setImageUrl(this.shareInfo.getOriginalImage());
            data.setQrCodeUrl(this.shareInfo.getShareUrl());
            data.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage()) + ".jpg");
            ImageMakerView makerView2 = new ImageMakerView(context);
            imageMaker = makerView2;
            makerView2.setData(data);
        } else if (this.shareInfo.getShareMould() == 4) {
            // Mould 4 fills ShareConfig in this exact wiring: title goes to share text, subtitle
            // to share image URL, original image to share title and share URL to download URL.
            ShareConfig config = new ShareConfig();
            config.setShareText(this.shareInfo.getTitle());
            config.setShareImageUrl(this.shareInfo.getSubTitle());
            config.setShareTitle(this.shareInfo.getOriginalImage());
            config.setDownloadUrl(this.shareInfo.getShareUrl());
            IParams extra = this.shareInfo.getExtra();
            // author_count from extra becomes the share link as text; with no extra or no such key
            // the share link stays unset.
            if (extra != null) {
                Object authorCount = extra.get("author_count");
                if (authorCount != null) {
                    config.setShareLink(authorCount.toString());
                }
            }
            // The hash input joins original image, share text and share link; an unset link joins
            // as the text null, so a name is still produced.
            config.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage() + config.getShareText() + config.getShareLink()) + ".jpg");
            CompactImageMakerView makerView3 = new CompactImageMakerView(context);
            imageMaker = makerView3;
            makerView3.setData(config);
        } else if (this.shareInfo.getShareMould() == 5) {
            // Mould 5 builds a poster: the user avatar becomes the overlay image, the user name
            // the description and the share URL the QR link.
            PosterConfig config2 = new PosterConfig();
            config2.setTitle(this.shareInfo.getTitle());
            config2.setOverlayImageUrl(this.shareInfo.getUserAvatar());
            config2.setDescription(this.shareInfo.getUserName());
            config2.setMainImageUrl(this.shareInfo.getOriginalImage());
            config2.setQrLink(this.shareInfo.getShareUrl());
            // Adding ElapsedClock.getElapsedTime() to the hash input ties the name to the moment
            // of the call, unlike moulds 2, 3 and 8, whose names depend on the image only.
            config2.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage() + config2.getTitle() + config2.getDescription() + config2.getOverlayImageUrl() + ElapsedClock.getElapsedTime()) + ".jpg");
            ImageMakerView2 makerView4 = new ImageMakerView2(context);
            imageMaker = makerView4;
            makerView4.setData(config2);
        } else if (this.shareInfo.getShareMould() == 6) {
            // Mould 6 uses the user avatar as second image and the user name as title; its file
            // name also mixes in elapsed time.
            DualImageData data3 = new DualImageData();
            data3.setSecondImageUrl(this.shareInfo.getUserAvatar());
            data3.setTitle(this.shareInfo.getUserName());
            data3.setImageUrl(this.shareInfo.getOriginalImage());
            data3.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage() + data3.getTitle() + data3.getSecondImageUrl() + ElapsedClock.getElapsedTime()) + ".jpg");
            DualImageMakerView makerView5 = new DualImageMakerView(context);
            imageMaker = makerView5;
            makerView5.setData(data3);
        } else if (this.shareInfo.getShareMould() == 7) {
            // Mould 7 places the user name as content over the original image; its file name also
            // mixes in elapsed time.
            SingleImageData data4 = new SingleImageData();
            data4.setContent(this.shareInfo.getUserName());
            data4.setImageUrl(this.shareInfo.getOriginalImage());
            data4.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage() + data4.getContent() + ElapsedClock.getElapsedTime()) + ".jpg");
            SingleImageMakerView makerView6 = new SingleImageMakerView(context);
            imageMaker = makerView6;
            makerView6.setData(data4);
        } else if (this.shareInfo.getShareMould() == 8) {
            // Mould 8 receives its text, tags and cover images through the bean constructor; only
            // the file name is set afterward.
            StyleTestImageMakerBean bean = new StyleTestImageMakerBean(this.shareInfo.getTitle(), this.shareInfo.getDescription(), this.shareInfo.getShareUrl(), this.shareInfo.getTags(), this.shareInfo.getCoverImagesList());
            bean.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage()) + ".jpg");
            ImageMakerPreviewView makerPreviewView = new ImageMakerPreviewView(context);
            imageMaker = makerPreviewView;
            makerPreviewView.setData(bean);
        } else if (this.shareInfo.getShareMould() == 9) {
            // Mould 9 builds no view: ImageMakerSaver gets only the original image URL wrapped in
            // OriginUrlBean, and no file name is set here.
            ImageMakerSaver saver = new ImageMakerSaver();
            imageMaker = saver;
            saver.setData(new OriginUrlBean(this.shareInfo.getOriginalImage()));
        } else if (this.shareInfo.getShareMould() == 11) {
            // Mould 11 reads every value from extra. Integer.parseInt throws NumberFormatException
            // when type is missing or not numeric, and each String cast throws ClassCastException
            // for a value of another type.
            IParams extra2 = this.shareInfo.getExtra();
            if (extra2 != null) {
                // The file name is the user name as text, not a hash; a missing user_name gives
                // the text null through String.valueOf.
                AnnualAwardData data5 = new AnnualAwardData(Integer.parseInt((String) extra2.get("type")), (String) extra2.get("user_name"), (String) extra2.get("award_reason"), (String) extra2.get("award_description"), (String) extra2.get("avatar_url"), (String) extra2.get("qr_link"), (String) extra2.get("medal_url"), "DCIM/住小帮/" + String.valueOf((Object) extra2.get("user_name")) + ".jpg");
                AnnualAwardImageMaker annualAwardImageMaker = new AnnualAwardImageMaker(context);
                imageMaker = annualAwardImageMaker;
                annualAwardImageMaker.setData(data5);
            } else {
                // Without extra there is nothing to draw, so null is returned.
                imageMaker = null;
            }
        } else {
            // Fallback for every other mould, such as 0, 1 or 10: the fullest template, with cover
            // image list, a badge shown when isThreeDimensional is true and the share content type
            // as extra text.
            ImageMakerData3 data6 = new ImageMakerData3();
            data6.setTitle(this.shareInfo.getTitle());
            data6.setDesc(this.shareInfo.getSubTitle());
            data6.setImageUrl(this.shareInfo.getOriginalImage());
            data6.setImageUrls(this.shareInfo.getCoverImagesList());
            data6.setShareUrl(this.shareInfo.getShareUrl());
            data6.setBadgeShown(this.shareInfo.isThreeDimensional());
            data6.setExtraText(this.shareInfo.getShareContentType());
            data6.setFileName("DCIM/住小帮/" + Md5StringUtil.md5Hash(this.shareInfo.getOriginalImage()) + ".jpg");
            ImageMakerView4 imageMakerView4 = new ImageMakerView4(context);
            imageMaker = imageMakerView4;
            imageMakerView4.setData(data6);
        }
        return imageMaker;
    }
}
