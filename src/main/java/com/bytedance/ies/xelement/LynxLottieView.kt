/*
 * Drives a Lottie animation as a Lynx UI element. Prop setters choose the source and playback
 * settings, UI methods control playback from script, and animator listeners turn progress into
 * events for the bound handlers. A source comes through resourceLoader, or through loadSourceUrl
 * by URI scheme when the loader is absent or fails with fallback. src-format with src-polyfill
 * instead fills a JSON template with String.format values once both halves have arrived. Image
 * assets are resolved by fetchBitmap against srcBaseUrl, which applyImageFolder sets and each new
 * src or src-format clears. playRequested links the setters to onPropsUpdated, so a batch that
 * already decided playback is not started again.
 */
package com.bytedance.ies.xelement

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.JsonReader
import android.util.Log
import android.widget.ImageView

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.ies.xelement.api.ResourceLoader
import com.bytedance.ies.xelement.api.ResourceOptions
import com.bytedance.ies.xelement.api.XResourceLoadInfo
import com.bytedance.ies.xelement.api.XResourceType
import com.bytedance.ies.xelement.lottie.network.NetworkFetcher
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lynx.react.bridge.Callback
import com.lynx.jsbridge.a as JavaOnlyMap
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.base.LLog
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.LynxUIMethod
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.behavior.ui.image.a as ImageUrlRedirectUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.StringReader
import java.net.URLDecoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Lynx Lottie 支持两种资源加载方式。
 *
 * 旧：
 * 通过 Lynx 框架加载
 *
 * 新：
 * 通过 resourceLoader 加载，加载失败时可回退到旧方式。
 */
class LynxLottieView : LynxUI<LottieAnimationView>, ImageAssetDelegate {

  interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap)
    fun onFailure()
  }

  /**
   * Read in onAnimationEnd to choose whether the view rests on maxFrame or minFrame before the
   * completion event is sent.
   */
  private var keepLastFrame = false;
  /**
   * Update events per second. The minimum gap between update events is 1000 / updateRate ms in
   * integer math, so 6 gives 166 ms. setUpdateRate keeps the value positive.
   */
  private var updateRate: Int = 6;
  private var currentFrame: Int = 0;
  private var totalFrames: Int = 0;
  /**
   * Reset to 0 on each animation start and incremented on each repeat. Every event carries it as
   * loopIndex.
   */
  private var loopIndex: Int = 0;
  /**
   * These two hold the last reported percent and its uptime. The update listener compares them to
   * throttle update events.
   */
  private var lastProgressPercent: Int = 0;
  private var lastUpdateTime: Long = 0;

  /**
   * Directory prefix, with no trailing slash, that fetchBitmap joins with each asset path.
   * applyImageFolder sets it, and the start of setSrc and setSrcFormat clears it.
   */
  private var srcBaseUrl: String? = null;
  private var resourceType: XResourceType? = null
  /**
   * Chooses the fetchBitmap branch. It is true after a resourceLoader success, where resourceType
   * picks asset or disk lookup. It is false after loadSourceUrl, where the scheme of srcBaseUrl
   * decides.
   */
  private var isXResourceSource: Boolean = false;
  private var isListenAnimationUpdate: Boolean = false;
  /**
   * Identifier reported in every event. It is regenerated when a source sets a new animation and
   * in play and resume, so events can be grouped by run.
   */
  private var animationId: String? = null;
  /**
   * isJsonFetched and isFileLoaded record which kind of src-format template is ready. setSrcFormat
   * clears both and sets at most one per load. reloadJsonTemplate needs one of them together with
   * isPlaceholderSet.
   */
  private var isJsonFetched: Boolean = false;
  /**
   * Holds the downloaded src-format template. It is only read while isJsonFetched is true, and
   * both are set in the same callback.
   */
  private lateinit var placeholderFile: File;
  private var autoPlay = false;
  private var paused = false;
  /**
   * Names of the events the element has handlers for. sendAnimationEvent drops any other event.
   */
  private var eventNames = emptySet<String>()
  /**
   * Marks that "play" or a json load already decided playback in this props batch, so
   * onPropsUpdated does not start playback a second time; it is cleared after every batch.
   */
  private var playRequested = false;

  private var placeholder: String? = null;
  /**
   * Scheme of the last accepted src-format source: 'file', or 'https' for both http and https.
   * setSrcPolyfill only reloads the template for these schemes; otherwise it just stores the
   * values.
   */
  private var srcScheme: String = "";
  private var srcWithPlaceholder: String? = null;
  /**
   * Template text from a file source. The network path rebuilds it from placeholderFile on every
   * reload.
   */
  private var jsonTemplate: String = "";
  private var isFileLoaded: Boolean = false;
  private var isPlaceholderSet: Boolean = false;
  /**
   * Format arguments for the template, in order. They are cleared whenever src-polyfill changes.
   */
  private var placeholderValues: MutableList<String> = mutableListOf();
  private var resourceLoader: ResourceLoader<XResourceLoadInfo>? = null;
  private var resourceOptions: ResourceOptions? = null;

  protected constructor() : super(null as Context?) {
  }

  /**
   * Builds the view and wires two listeners. The lifecycle listener emits ready, start,
   * completion, cancel and repeat events. The update listener emits throttled update events only
   * after listenAnimationUpdate has enabled them.
   */
  fun createLottieView(context: Context?): LynxLottieAnimationView {
    val animationView = LynxLottieAnimationView(context)
    // Hardware rendering and merge paths are switched on only above KitKat; older versions keep
    // the view's defaults.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      animationView.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE)
      animationView.enableMergePathsForKitKatAndAbove(true)
    }

    animationView.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
            // A new run counts loops from zero, and both ready and start are reported from this
            // one callback.
            loopIndex = 0
            sendAnimationEvent(
              "ready",
              mView?.frame ?: 0,
              mView.composition?.durationFrames?.toInt() ?: 0,
              loopIndex,
              animationId
            )
            sendAnimationEvent(
              "start",
              mView?.frame ?: 0,
              mView.composition?.durationFrames?.toInt() ?: 0,
              loopIndex,
              animationId
            )
      }

      override fun onAnimationEnd(animation: Animator) {
        if (mView != null) {
          // The frame is moved before the completion event, so the event's current value is the
          // frame the view rests on.
          if (keepLastFrame) {
            mView.frame = mView.maxFrame.toInt()
          } else {
            mView.frame = mView.minFrame.toInt()
          }
        }
        sendAnimationEvent(
          "completion",
          mView?.frame ?: 0,
          mView.composition?.durationFrames?.toInt() ?: 0,
          loopIndex,
          animationId
        )
      }

      override fun onAnimationCancel(animation: Animator) {
            sendAnimationEvent(
              "cancel",
              mView?.frame ?: 0,
              mView.composition?.durationFrames?.toInt() ?: 0,
              loopIndex,
              animationId
            )
      }

      override fun onAnimationRepeat(animation: Animator) {
            // Incremented before the event is sent, so the first repeat reports loopIndex 1.
            loopIndex++
            sendAnimationEvent(
              "repeat",
              mView?.frame ?: 0,
              mView.composition?.durationFrames?.toInt() ?: 0,
              loopIndex,
              animationId
            )
      }

    })

    animationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animation: ValueAnimator) {

        mView.composition?.let {
          // Needs both the flag and a non-null value. The event is still dropped later unless
          // update is among eventNames.
          if (animation.animatedValue != null && isListenAnimationUpdate) {
            try {
              // Example: durationFrames 120 and animatedValue 0.5 give currentFrame 60 and percent
              // 50. A value that is not a Float throws and is logged below.
              currentFrame = (it.durationFrames * (animation.animatedValue as Float)).toInt();
              totalFrames = it.durationFrames.toInt();
              val percent = (currentFrame.toFloat() / totalFrames * 100).toInt();
              // 首尾帧总是上报，其余帧按进度变化和 update-rate 限频
              if ((
                        currentFrame != 0 && currentFrame != totalFrames &&
                              (lastProgressPercent == percent || SystemClock.uptimeMillis() - lastUpdateTime < (1000 / updateRate))
                        )) {
                return;
              }
              // Reached on the first or last frame, or when the percent changed and at least 1000
              // / updateRate ms have passed. At rate 6, a new percent arriving 100 ms after the
              // last event is dropped.
              sendAnimationEvent("update", currentFrame, totalFrames, loopIndex, animationId)
              lastProgressPercent = percent;
              lastUpdateTime = SystemClock.uptimeMillis();
            } catch (e: Exception) {
              e.printStackTrace()
              LLog.e("x-lottie", e.toString())
            }
          }
        }
      }
    })

    return animationView;
  }

  override fun createView(context: Context?): LottieAnimationView {
    return createLottieView(context);
  }


  // <editor-fold defaultstate="collapsed" desc="Props Setter">
  @LynxProp(name = "playstatus")
  fun setPlayStatus(status: String) {
    // 'play' marks the batch so onPropsUpdated does not play again. 'pause' cancels rather than
    // pauses and sets paused, which keeps auto play off until play or a json load clears it. Any
    // other value does nothing.
    if ("play" == status) {
      mView.playAnimation();
      playRequested = true;
      paused = false;
    } else if ("pause" == status) {
      mView.cancelAnimation()
      paused = true;
    }
  }

  @LynxProp(name = "speed")
  fun setSpeed(speed: Float) {
    mView.speed = speed
  }

  @LynxProp(name = "progress")
  fun setProgress(progress: Float) {
    mView.progress = progress
  }


  @LynxProp(defaultBoolean = true, name = "autoplay")
  fun setAutoPlay(enable: Boolean) {
    // Also handed to the view itself. The cast holds because createView returns a
    // LynxLottieAnimationView.
    autoPlay = enable
    (mView as LynxLottieAnimationView).setMAutoPlay(enable)
  }

  @LynxProp(name = "objectfit")
  fun setObjectFit(objectFit: String) {
    // Unknown values fall back to CENTER.
    val type = when (objectFit) {
      "contain" -> ImageView.ScaleType.FIT_CENTER
      "cover" -> ImageView.ScaleType.CENTER_CROP
      else -> ImageView.ScaleType.CENTER
    };
    mView.scaleType = type
  }

  @LynxProp(defaultBoolean = true, name = "keeplastframe")
  fun setKeepLastFrame(enable: Boolean) {
    this.keepLastFrame = enable
  }

  @LynxProp(name = "json")
  fun setJson(json: String?) {
    // A null or empty json leaves the current animation and all playback flags untouched.
    if (json.isNullOrEmpty())
      return
    try {
      mView.setAnimationFromJson(json, null)
    } catch (e: Exception) {
      LLog.e("x-lottie", "error")
      e.printStackTrace()
    }
    // Runs even when parsing failed. Afterwards paused is false and autoPlay is true whatever they
    // were before, so a later batch starts playback in onPropsUpdated unless another prop changes
    // them.
    if (paused || !autoPlay) {
      mView.cancelAnimation()
    } else {
      mView.playAnimation()
    }

    paused = false;
    autoPlay = true;
    // The decision above stands for this batch, so onPropsUpdated does not start playback again.
    playRequested = true;
  }

  @LynxProp(defaultBoolean = false, name = "loop")
  fun setLoop(loop: Boolean) {
    // Shares repeatCount with repetcount and repeat-count, so whichever setter runs last in a
    // batch wins.
    if (loop) {
      mView.repeatCount = ValueAnimator.INFINITE
    } else {
      mView.repeatCount = 0
    }
  }

  @LynxProp(defaultInt = -1, name = "repetcount")
  fun setRepeat(loop: Int) {
    // Any negative count means endless repetition, so -1 or -5 become ValueAnimator.INFINITE. A
    // count of 2 means two repeats after the first run.
    var _loop = if (loop < 0) ValueAnimator.INFINITE else loop
    mView.repeatCount = _loop
  }

  @LynxProp(defaultInt = 0, name = "repeat-count")
  fun setRepeatCount(loop: Int) {
    // Same as repetcount, but its declared default is 0 instead of -1.
    setRepeat(loop)
  }

  @LynxProp(name = "src")
  fun setSrc(src: String?) {
    // Reset before the empty check, so images of the previous source are no longer resolved
    // through fetchBitmap.
    srcBaseUrl = null
    mView.setImageAssetDelegate(null)
    if (TextUtils.isEmpty(src)) {
      return
    }
    if (resourceLoader != null && src != null) {
      // Cleared so that fetchBitmap does not use the previous resource's type before this load
      // reports its own.
      resourceType = null
      resourceLoader!!.load(src, {
        // The folder of src is applied first; for ASSET and DISK results, the resolved path's
        // folder then replaces it. Other resource types set no animation.
        applyImageFolder(src)
        isXResourceSource = true;
        resourceType = it.resourceType
        Log.i("lynx-lottie", "load resource success: ${it.resourcePath}, ${it.resourceType}")
        when (it.resourceType) {
          XResourceType.ASSET -> {
            it.resourcePath?.let { p ->
              applyImageFolder(p)
              try {
                mView.setAnimation(p)
              } catch (e: java.lang.Exception) {
                LLog.e("x-lottie", "error: ${e.message}");
                e.printStackTrace()
              }
            }
          }
          XResourceType.DISK -> {
            it.resourcePath?.let { p ->
              applyImageFolder(p)
              try {
                mView.setAnimation(File(p).inputStream(), src)
              } catch (e: java.lang.Exception) {
                LLog.e("x-lottie", "error: ${e.message}");
                e.printStackTrace()
              }
            }
          }
          else -> {

          }
        }
      }, { e, useFallback ->
        Log.i("lynx-lottie", "load failed with e:${e.message}")
        // Without fallback, a failed load leaves the view with no animation from this src.
        if (useFallback) {
          loadSourceUrl(src)
        }
      })
    } else {
      loadSourceUrl(src)
    }
  }

  /**
   * Loads by scheme after redirect. Asset paths use the images-folder setting, http and https use
   * a downloaded file, and file uses a local stream. Other schemes do nothing, and any exception
   * is logged, not rethrown.
   */
  private fun loadSourceUrl(url: String?) {
    try {
      isXResourceSource = false;
      val directUrl = ImageUrlRedirectUtils.a(lynxContext, url)
      Log.d("lynx-lottie", "setSrc, directUrl is $directUrl")
      // Without a redirected URL, the original one goes to Lottie's own URL loading.
      if (directUrl == null) {
        mView.setAnimationFromUrl(url)
        return
      }
      val uri = Uri.parse(directUrl)
      when (uri.scheme) {
        "asset", "assets" -> {
          uri.path?.let {
            // The leading slash is dropped so the path is relative, e.g. '/anim/x.json' becomes
            // 'anim/x.json'.
            val path = if (it.startsWith("/")) it.substring(1) else it;
            if (path.endsWith(".json")) {
              // For "anim/x.json" this gives "anim/images/"; a path with no '/' gives "images/".
              val index = path.lastIndexOf('/');
              val baseUrl = if (index >= 0) path.substring(0, index) else "";
              val filePath = if (index >= 0) "$baseUrl/images/" else "images/";
              // This branch sets Lottie's images folder and does not call applyImageFolder, so
              // fetchBitmap is not involved.
              mView.setImageAssetsFolder(filePath)
            }
            mView.setAnimation(path)
            animationId = UUID.randomUUID().toString()
          }
        }

        "http", "https" -> {
          // Only a .json last segment sets the image folder and delegate; otherwise both stay
          // cleared from setSrc.
          if (uri.lastPathSegment?.endsWith(".json") == true) {
            applyImageFolder(directUrl)
          }
          NetworkFetcher.fetch(lynxContext, directUrl, resourceOptions).a { file ->
            animationId = UUID.randomUUID().toString()
            // The original url, not the redirected one, serves as the cache key.
            mView.setAnimation(file.inputStream(), url)
          }.b {
            lynxContext.a(directUrl,"lottie", "x-lottie setSrc Failed: ${it.message}")
          }
        }

        "file" -> {
          applyImageFolder(directUrl)
          // The base folder comes from the redirected URL, and fetchBitmap later strips its
          // 'file:/' prefix.
          mView.setAnimation(File(uri.path).inputStream(), directUrl)
          animationId = UUID.randomUUID().toString()
        }

      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace();
      LLog.e("x-lottie", e.toString())
    }
  }

  @LynxProp(name = "src-format")
  fun setSrcFormat(src: String?) {
    // All template state is reset, so a template or flag from an earlier src-format cannot be
    // combined with new polyfill values.
    srcBaseUrl = null
    jsonTemplate = ""
    isJsonFetched = false;
    isFileLoaded = false;
    mView.setImageAssetDelegate(null);

    if (TextUtils.isEmpty(src)) {
      return;
    }
    try {
      val tmp = ImageUrlRedirectUtils.a(lynxContext, src)
      // The redirected URL is URL-decoded before parsing. With no redirect, the raw src goes to
      // Lottie directly and no template is used.
      val directUrl = tmp?.let { URLDecoder.decode(it, "UTF-8") }
      Log.d("lynx-lottie", "setSrcFormat, directUrl is $directUrl")
      if (directUrl == null) {
        mView.setAnimationFromUrl(src)
        return;
      }
      val uri = Uri.parse(directUrl)
      when (uri.scheme) {

        "file" -> {
          srcScheme = "file"
          srcWithPlaceholder = directUrl;
          applyImageFolder(directUrl)
          val stringBuilder = StringBuilder()
          // Each line is rejoined with a trailing newline. A read error is logged by the outer
          // catch, and isFileLoaded stays false.
          BufferedReader(FileReader(uri.path)).use { reader ->
            var line = reader.readLine()
            while (line != null) {
              stringBuilder.append(line).append("\n")
              line = reader.readLine()
            }
          }
          Log.d("lynx-lottie", "setSrcFormat, start to get mJSONWithPlaceholder success")
          this.jsonTemplate = stringBuilder.toString()
          isFileLoaded = true;
          // Formats only if src-polyfill values have already arrived; otherwise setSrcPolyfill
          // does it later.
          reloadJsonTemplate()
        }

        "http", "https" -> {
          if (directUrl.endsWith(".json") == true) {
            applyImageFolder(directUrl)
          }

          // Stored as 'https' for http too, because setSrcPolyfill treats both alike.
          srcScheme = "https"
          srcWithPlaceholder = directUrl;
          applyImageFolder(directUrl)
          Log.d("lynx-lottie", "start to fetch json from NetworkFetcher")
          NetworkFetcher.fetch(lynxContext, directUrl, resourceOptions).a {
            // The downloaded file is kept and read again on each reload, so a later src-polyfill
            // change formats from it anew.
            isJsonFetched = true;
            placeholderFile = it;
            Log.d(
              "lynx-lottie",
              "setSrcFormat, start to polyfillJSONAndStartAnimation after NetworkFetcher.fetch"
            )
            reloadJsonTemplate()
          }.b {
            Log.d("lynx-lottie", "setSrcFormat Failed: ${it.message}")
            lynxContext.a(directUrl,"lottie", "x-lottie setSrcFormat Failed: ${it.message}")
          }
        }

        else -> {
          // Other schemes leave the template flags cleared, so a later src-polyfill reload finds
          // nothing to format.
          LLog.e(
            "x-lottie",
            "asset for src-format must be in one of 'http','https' 'file'"
          );
          return;
        }
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace();
      LLog.e("x-lottie", e.message)
    }
  }


  @LynxProp(name = "src-polyfill")
  fun setSrcPolyfill(placeholderSource: String) {
    // A different value drops the old values first. An empty value clears them too, but returns
    // before placeholder is updated.
    if (placeholderSource != placeholder) placeholderValues.clear();
    Log.d("lynx-lottie", "setPlaceholder, mPlaceholder is $placeholder")

    // Repeating the same value is ignored; the earlier values are kept for later reloads, and
    // reloadJsonTemplate is not called.
    if (TextUtils.isEmpty(placeholderSource) || placeholderSource.equals(placeholder)) {
      return;
    }

    placeholder = placeholderSource
    // The value is split on commas with no trimming. An item fully wrapped in single quotes has
    // every single quote turned into a double quote, so 'red',12 yields "red" and 12.
    val pattern = java.util.regex.Pattern.compile(
      "^'.*'$"
    )
    placeholderSource.split(",").forEach {
      Log.d("lynx-lottie", "setPlaceholder, it is $it")
      var value = it;
      if (pattern.matcher(value).matches()) {
        value = value.replace('\'', '"');
      }
      placeholderValues.add(value)
    }

    // Set even when no src-format has loaded yet, so a later src-format load formats right away
    // with these values.
    isPlaceholderSet = true;
    Log.d("lynx-lottie", "mPlaceholderSchema is ${this.srcScheme}")
    when (this.srcScheme) {
      "file" -> {
        reloadJsonTemplate();
      }

      "https", "http" -> {
        isPlaceholderSet = true;
        reloadJsonTemplate();
      }

      else -> {
        LLog.e(
          "x-lottie",
          "lynx-lottie: src-polyfill only valid when schema of srcWithPlaceHolder 'file'(come from Gecko), 'https', 'http' "
        )
      }
    }
  }

  /**
   * Combines template and values once both are present. The network branch rereads
   * placeholderFile, while the file branch reuses jsonTemplate. Values are Strings, so the
   * template must use %s-style specifiers and write a literal percent as %%; a %d would throw.
   * With a template or values missing, it does nothing.
   */
  private fun reloadJsonTemplate() {
    Log.d(
      "lynx-lottie",
      "mIsAsyncGetJSONSucceess is ${isJsonFetched}, mIsPlaceholderExisted is $isPlaceholderSet, mIsGetFileSuccess is $isFileLoaded"
    )
    when {
      // Checked first, but setSrcFormat clears both ready flags, so only one branch can apply for
      // a given load.
      isJsonFetched && isPlaceholderSet -> {
        // fetch from network and get placeholder value
        val stringBuilder = StringBuilder()
        BufferedReader(FileReader(placeholderFile)).use { reader ->
          var line = reader.readLine()
          while (line != null) {
            stringBuilder.append(line).append("\n")
            line = reader.readLine()
          }
        }
        jsonTemplate = stringBuilder.toString()
        if (placeholderValues.isNotEmpty()) {
          val jsonString =
            String.format(Locale.ENGLISH, jsonTemplate, *placeholderValues.toTypedArray())
          Log.d("lynx-lottie", "get jsonComplete success")
          mView.setAnimationFromJson(jsonString, srcWithPlaceholder)
          animationId = UUID.randomUUID().toString()
        } else {
          LLog.e(
            "x-lottie",
            "The content comes from 'src-polyfill' is empty, please check your usage"
          )
        }
      }

      isFileLoaded && isPlaceholderSet -> {
        // fetch from file and get placeholder value
        val jsonString =
          String.format(Locale.ENGLISH, jsonTemplate, *placeholderValues.toTypedArray())
        mView.setAnimationFromJson(jsonString, srcWithPlaceholder)
        animationId = UUID.randomUUID().toString()
      }
    }
  }

  private fun applyImageFolder(url: String) {
    val index = url.lastIndexOf('/');
    if (index > 0) {
      srcBaseUrl = url.substring(0, index);
      mView.setImageAssetDelegate(this);
    } else {
      LLog.e("x-lottie", "uri is error:$url");
    }
  }

  @LynxProp(defaultInt = 6, name = "rate")
  fun setUpdateRate(rate: Int) {
    // Zero or negative rates are ignored, which also keeps the 1000 / updateRate division from
    // dividing by zero.
    if (rate <= 0) return;
    updateRate = rate;
  }

  @LynxProp(defaultInt = 6, name = "update-rate")
  fun setUpdateRate2(rate: Int) {
    setUpdateRate(rate)
  }

  @LynxProp(defaultInt = 0, name = "startframe")
  fun setStartFrame(startFrame: Int) {
    mView.setMinFrame(startFrame)
  }

  @LynxProp(defaultInt = -1, name = "endframe")
  fun setEndFrame(endFrame: Int) {
    // A negative value means no end limit, so the max frame is set to Int.MAX_VALUE.
    if (endFrame < 0) {
      mView.setMaxFrame(Int.MAX_VALUE)
    } else {
      mView.setMaxFrame(endFrame)
    }
  }

  @LynxProp(defaultInt = 0, name = "start-frame")
  fun setStartFrame2(startFrame: Int) {
    setStartFrame(startFrame)
  }

  @LynxProp(defaultInt = -1, name = "end-frame")
  fun setEndFrame2(endFrame: Int) {
    setEndFrame(endFrame)
  }

  @LynxProp(name = "auto-reverse")
  fun setReverseMode(isAutoReverse: Boolean) {
    // REVERSE only shows when repeatCount is nonzero, since a single ValueAnimator run never
    // reverses.
    if (isAutoReverse) {
      mView.setRepeatMode(ValueAnimator.REVERSE)
    } else {
      mView.repeatMode = ValueAnimator.RESTART
    }
  }

  @LynxUIMethod
  fun play(params: ReadableMap, callback: Callback) {
    // Each call gets a new animationId, so events of this run can be told apart from earlier ones.
    animationId = UUID.randomUUID().toString()
    val map = JavaOnlyMap();
    // Callback codes: 0 with an empty map on success, 1 with a message on failure.
    if (mView != null) {
      try {
        mView.playAnimation();
        callback.invoke(0, map);
      } catch (e: Exception) {
        map.putString("message:", e.message);
        callback.invoke(1, map);
      }
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun pause(params: ReadableMap, callback: Callback) {
    val map = JavaOnlyMap();
    if (mView != null) {
      try {
        // Pauses in place, unlike playstatus 'pause', which cancels.
        mView.pauseAnimation();
        callback.invoke(0, map);
      } catch (e: Exception) {
        map.putString("message:", e.message);
        callback.invoke(1, map);
      }
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun resume(params: ReadableMap, callback: Callback) {
    animationId = UUID.randomUUID().toString()
    val map = JavaOnlyMap();
    if (mView != null) {
      try {
        // Continues the paused animation under a new animationId.
        mView.resumeAnimation();
        callback.invoke(0, map);
      } catch (e: Exception) {
        map.putString("message:", e.message);
        callback.invoke(1, map);
      }
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun stop(params: ReadableMap, callback: Callback) {
    val map = JavaOnlyMap();
    if (mView != null) {
      try {
        mView.cancelAnimation();
        callback.invoke(0, map);
      } catch (e: Exception) {
        map.putString("message:", e.message);
        callback.invoke(1, map);
      }
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun getDuration(params: ReadableMap, callback: Callback) {
    val map = JavaOnlyMap();
    if (mView != null) {
      // The duration is truncated to an Int.
      map.putInt("data", mView.duration.toInt())
      callback.invoke(0, map);
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun isAnimating(params: ReadableMap, callback: Callback) {
    val map = JavaOnlyMap();
    if (mView != null) {
      map.putBoolean("data", mView.isAnimating)
      callback.invoke(0, map);
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }

  @LynxUIMethod
  fun listenAnimationUpdate(params: ReadableMap, callback: Callback) {
    val map = JavaOnlyMap();
    if (mView != null) {
      map.putBoolean("data", true)
      // Only this flag gates update events; the result data is always true.
      isListenAnimationUpdate = params.getBoolean("isListen")
      Log.d(
        "lynx-lottie",
        "listenAnimationUpdate， mIsEnableAnimationUpdater is $isListenAnimationUpdate"
      )
      callback.invoke(0, map);
    } else {
      map.putString("message", "view is not exist");
      callback.invoke(1, map);
    }
  }
  // </editor-fold>


  // <editor-fold defaultstate="collapsed" desc="LynxUI Attach Lifecycle">

  override fun onPropsUpdated() {
    super.onPropsUpdated()
    // Runs after each batch of props. Auto play starts only when enabled, not paused, and not
    // already decided by a setter in this batch. The flag is then cleared for the next batch.
    if (autoPlay && !paused && !playRequested) {
      mView.playAnimation();
    }
    playRequested = false;
  }

  override fun setEvents(events: Map<*, *>?) {
    super.setEvents(events);
    // Null events give an empty set, which silences every animation event.
    eventNames = (events?.keys as? Set<String>) ?: emptySet()
  }


  private fun sendAnimationEvent(eventName: String, current: Int, total: Int, loop: Int, id: String?) {
    // Events without a bound handler are dropped. The payload carries current, total, loopIndex
    // and animationID.
    if (eventNames.contains(eventName)) {
      lynxContext?.j().let {
        it?.a(object : com.lynx.tasm.a.b(this@LynxLottieView.sign, eventName) {
          override fun a(): MutableMap<String, Any?> {
            val map = mutableMapOf<String, Any?>();
            map["current"] = current;
            map["total"] = total;
            map["loopIndex"] = loop;
            map["animationID"] = id;
            return map;
          }
        })
      }
    }
  }

  override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
    if (srcBaseUrl.isNullOrEmpty() || asset == null) {
      LLog.e("x-lottie", "fetchBitmap error mSrcUrl=`${srcBaseUrl}`, or asset is null")
      return null
    }
    var bm: Bitmap? = null
    val url = "/${asset.dirName}${asset.fileName}";
    // Loader sources are looked up by resourceType, in app assets or on disk. Other types leave bm
    // null.
    if (isXResourceSource) {
      when (resourceType) {
        XResourceType.ASSET -> {
          Log.d("lynx-lottie", "fetchBitmap, useXResourceType, XResourceType.ASSET is ${XResourceType.ASSET}")
          val filePath = srcBaseUrl + url;

          try {
            lynxContext.assets.open(filePath).use { stream ->
              bm = BitmapFactory.decodeStream(stream)
            }
          } catch (e: IOException) {
            LLog.e(
              "x-lottie",
              "fetchBitmap from Assets Error. mSrcUrl=`${srcBaseUrl}`, filePath=`${filePath}` file not exists."
            )
            return null;
          }
        }

        XResourceType.DISK -> {
          Log.d("lynx-lottie", "fetchBitmap, useXResourceType, XResourceType.DISK is ${XResourceType.DISK}")
          val filePath = srcBaseUrl + url;
          if (!File(filePath).exists()) {
            LLog.e(
              "x-lottie",
              "fetchBitmap from Disk Error. mSrcUrl=`${srcBaseUrl}`, filePath=`${filePath}` file not exists."
            )
            return null;
          }
          bm = BitmapFactory.decodeFile(filePath)
        }

        else -> {
        }

      }
    } else {
      // Drops the six-character 'file:/' prefix, e.g. 'file:/data/a' becomes '/data/a'.
      if (srcBaseUrl!!.startsWith("file:/")) {
        val filePath = StringBuilder().append(srcBaseUrl!!.substring(6, srcBaseUrl!!.length))
          .append(url).toString()
        if (!File(filePath).exists()) {
          LLog.e(
            "x-lottie",
            "fetchBitmap from Disk Error. mSrcUrl=`${srcBaseUrl}`, filePath=`${filePath}` file not exists."
          )
          return null;
        }
        bm = BitmapFactory.decodeFile(filePath)
      } else if (srcBaseUrl!!.startsWith("http://") || srcBaseUrl!!.startsWith("https://")) {
        // Blocks this thread for up to 3 seconds. When the load finishes in time, the callback
        // fills bm before requestBitmapSync returns.
        val url = srcBaseUrl + url;
        Log.d("lynx-lottie", "fetchBitmap, requestBitmapSync, url is $url")
        requestBitmapSync(url, object : BitmapCallback {
          override fun onBitmapLoaded(bitmap: Bitmap) {
            bm = Bitmap.createBitmap(bitmap);
          }

          override fun onFailure() {
            LLog.e("x-lottie", "fetchBitmap mSrcUrl=`${srcBaseUrl}`, url=`${url}` not exists.")
          }
        });
      }
    }
    if (bm == null) {
      LLog.e("x-lottie", "bm is empty!")
      return null
    }
    try {
      // A bitmap of another size is scaled to the asset's width and height, and the decoded one is
      // recycled; e.g. a 200x200 decode for a 100x100 asset.
      return if (bm!!.width == asset.width && bm!!.height == asset.height) bm else {
        val newBitmap = Bitmap.createScaledBitmap(bm!!, asset.width, asset.height, false)
        bm!!.recycle()
        newBitmap
      }
    } catch (e: Exception) {
      e.printStackTrace()
      LLog.e("x-lottie", e.toString())
    }
    return null
  }

  /**
   * Fetches a decoded image through Fresco and waits on a latch for BitmapLoadSubscriber to
   * report, so in the normal case the callback has run by the time this returns. A timeout or
   * interruption calls the subscriber's onFailure directly.
   */
  fun requestBitmapSync(
    source: String,
    callback: BitmapCallback
  ) {
    val path: String = ImageUrlRedirectUtils.a(
      lynxContext,
      source
    ) ?: source
    val imageRequest: ImageRequest =
      com.lynx.tasm.ui.image.b.b.a(ImageRequestBuilder.newBuilderWithSource(Uri.parse(path)))
        .build()

    val dataSource: DataSource<CloseableReference<CloseableImage>> = Fresco.getImagePipeline()
      .fetchDecodedImage(imageRequest, "x-lottie")
      ?: // Image request failed, callback onFailure
      return callback.onFailure()

    // Use countdown, wait for bitmap, max wait 3 seconds
    val latch = CountDownLatch(1)
    val dataSubscriber = BitmapLoadSubscriber(callback, latch, dataSource)

    // CallerThreadExecutor runs the subscriber on the thread that delivers the result. If the
    // image is already available, that is this thread inside subscribe, before the wait.
    dataSource.subscribe(dataSubscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance() as Executor)

    try {
      // If wait for 3 seconds, timeout.
      val isCompleted = latch.await(3, TimeUnit.SECONDS)
      if (!isCompleted) {
        dataSubscriber.onFailure(dataSource)
      }
    } catch (e: InterruptedException) {
      dataSubscriber.onFailure(dataSource)
    }
  }


  override fun onDetach() {
    super.onDetach();

    // Listeners are removed before cancelling, so the cancel produces no cancel or completion
    // event after detach.
    mView.removeAllUpdateListeners();
    mView.removeAllAnimatorListeners();
    mView?.cancelAnimation();
  }

  // </editor-fold>

  companion object
}
