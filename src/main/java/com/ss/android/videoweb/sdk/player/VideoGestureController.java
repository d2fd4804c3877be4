/*
 * Turns touches on one attached view into one of two things: a drag of the view that snaps to the
 * nearer screen side, or a swipe that changes volume, window brightness or a seek target, each
 * shown in a small centred dialog. attachView installs the touch listener. A down event records
 * anchors, the first large enough move picks a gesture and locks it, and up or cancel resets
 * state, reports a tap and the seek end to the GestureHost, and hides the volume and brightness
 * dialogs. Swipe distances go out through the VideoViewCallback, and the PlaybackListener methods
 * here turn a distance into a clamped 0..100 level or a millisecond target and apply it. Each
 * method that begins with PatchProxy.proxy returns at once, with that call's result where it
 * returns a value, when the call reports isSupported.
 */
package com.ss.android.videoweb.sdk.player;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.util.DisplayUtils;
import com.ss.android.videoweb.sdk.util.TimeFormatUtils;
import com.ss.ttvideoengine.TTVideoEngine;

/**
 * 处理视图拖动，以及滑动调节音量、屏幕亮度、播放进度的手势
 *
 */
public class VideoGestureController implements PlaybackListener {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * Built lazily by the matching show method and reused afterwards; null until the first show,
   * which the up handler and the dismiss methods check before use.
   */
  public Dialog volumeDialog;
  public Dialog seekDialog;
  public Dialog brightnessDialog;
  /**
   * Taken from the attached view rather than the constructor argument, so it stays null until
   * attachView runs; showVolumeDialog and onEngineUpdate do nothing while it is null.
   */
  public Context context;
  public View targetView;
  public GestureHost listener;

  /**
   * View-local position of the last handled move. Before a swipe starts these stay at the down
   * point, so the 20 px start threshold is measured from where the finger landed.
   */
  public float lastX;
  public float lastY;
  /**
   * Screen position of the down event; on up, a distance of more than 20 px from it on either axis
   * marks the touch as not a tap.
   */
  public float downRawX;
  public float downRawY;
  private Scroller scroller;
  private int screenWidth;
  private int screenHeight;
  /**
   * Seek target in milliseconds, built up across the moves of one horizontal swipe and kept within
   * 0..duration by onSeekUpdate; reported to onSeekEnd on up.
   */
  public int seekPosition;
  /**
   * Raw finger position minus the view's margins at down, so during a drag margin = raw position -
   * offset keeps the same grip point under the finger.
   */
  public int touchOffsetX;
  public int touchOffsetY;
  /**
   * Set once the first move picks a gesture and cleared on up or cancel; while set, the choice
   * held in volumeSwipe and brightnessSwipe stays fixed, and both false means a horizontal seek.
   */
  public boolean scrolling;
  public boolean volumeSwipe;
  public boolean brightnessSwipe;
  /**
   * These start true so the first show call builds its dialog; the build sets them false, and
   * later calls only update the existing views.
   */
  private boolean volumeDialogCreated;
  private boolean seekDialogCreated;
  private boolean brightnessDialogCreated;

  private TextView currentTimeText;
  private TextView totalTimeText;
  private ProgressBar seekProgressBar;
  private ImageView seekIcon;
  private ProgressBar brightnessProgressBar;
  private TextView brightnessText;
  private ImageView volumeIcon;
  private TextView volumeText;
  private ProgressBar volumeProgressBar;

  /**
   * Gates swipe detection in the touch listener and is checked again in each dispatch method and
   * in onEngineUpdate.
   */
  public boolean gestureEnabled;
  /**
   * During a drag the top margin never goes below this value plus 8 dp.
   */
  public int minTopMargin;
  public boolean draggable;
  public boolean longPressed;
  // 目标视图的布局参数是否为 FrameLayout.LayoutParams
  public boolean frameLayoutMode;
  /**
   * Container height used for the bottom drag limit; zero or negative means the screen height read
   * in the constructor.
   */
  private int customHeight;
  /**
   * True at each down and cleared on up when the finger moved more than 20 px; passed to
   * onSingleTap as its flag.
   */
  public boolean tapDetected = true;
  /**
   * Checked only by the two seek dispatch methods, not by volume or brightness.
   */
  private boolean swipeEnabled = true;
  /**
   * Set when the down landed in the outer 1% band of the view; while set, moves start no swipe
   * gesture.
   */
  public boolean edgeTouch;
  public boolean consumeTouch;
  private VideoViewCallback swipeListener;
  /**
   * Together these give the seek rate in milliseconds per pixel, stepScale / stepDivisor, used by
   * onSeekUpdate.
   */
  private int stepScale = 1000;
  private int stepDivisor = 10;

  /**
   * Owner of the player view. isInteractionBlocked is queried first on every touch event; the
   * other calls are made only when the listener is non-null.
   */
  public interface GestureHost {

    // 是否禁止交互，禁止时不响应滑动屏幕调节音量、屏幕亮度、设置后退前进
    boolean isInteractionBlocked();

    // 用户手指移动屏幕
    void onGestureMove();

    // 单击屏幕
    void onSingleTap(View view, boolean isSingleTap);

    // 滑动屏幕后，停止快进或后退
    void onSeekEnd(int seekPosition, boolean isDialogShowing);

    /**
     * Receives the left margin the snap animation will end at and the current top margin, once per
     * up of a draggable view, before the animation starts.
     */
    void onWindowMoved(int x, int y);
  }

  /**
   * Screen size is read once here and later bounds the snap and the vertical drag limit.
   */
  public VideoGestureController(GestureHost listener, Context context) {
    this.listener = listener;
    this.volumeDialogCreated = true;
    this.seekDialogCreated = true;
    this.brightnessDialogCreated = true;
    this.scroller = new Scroller(context);
    this.screenWidth = DisplayUtils.getScreenWidth(context);
    this.screenHeight = DisplayUtils.getScreenHeight(context);
  }

  /**
   * A null view is ignored and the previous target stays attached; a non-null view has its touch
   * listener replaced by this controller's.
   */
  public void attachView(View targetView) {
    if (PatchProxy.proxy(new Object[] { targetView }, this, patchRedirect, false, 75182).isSupported) {
      return;
    }

    if (targetView != null) {
      this.targetView = targetView;
      this.context = this.targetView.getContext();
      targetView.setOnTouchListener(this.touchListener);
    }
  }

  public void setGestureEnabled(boolean enabled) {
    this.gestureEnabled = enabled;
  }

  public void setDraggable(boolean draggable) {
    this.draggable = draggable;
  }

  /**
   * Must match the type of the target view's layout params, since drag and snap cast them to
   * FrameLayout or RelativeLayout params by this flag.
   */
  public void setFrameLayoutMode(boolean frameLayoutMode) {
    this.frameLayoutMode = frameLayoutMode;
  }

  public void setMinTopMargin(int topMargin) {
    this.minTopMargin = topMargin;
  }

  /**
   * Moves the view horizontally to 8 dp from the nearer screen side. Example: screen 1080, view at
   * left 700 with width 200 and 24 px padding; the right gap is 180, so offset = 156 and the view
   * ends at left margin 856.
   */
  private void snapToEdge() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75190).isSupported) {
      return;
    }
    int padding = (int) DisplayUtils.dp2px(this.context, 8.0F);
    // Captured once as the animation's fixed base; every frame sets the margin relative to this
    // start, not to the margin of the previous frame.
    final int left = this.targetView.getLeft();
    int right = this.screenWidth - this.targetView.getRight();
    int offset;
    // A tie (equal gaps) goes to the left side.
    if (left > right) {
      offset = right - padding;
    } else {
      offset = -left + padding;
    }
    int temp;
    // Final left margin computed independently of the animation, so the host gets the end position
    // even while the view is still moving.
    if (left > right) {
      temp = this.screenWidth - this.targetView.getLayoutParams().width - padding;
    } else {
      temp = padding;
    }
    if (this.listener != null) {
      // Reads the shared margin params, which both FrameLayout and RelativeLayout params extend.
      ViewGroup.MarginLayoutParams lp =  (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
      // 保存新的状态
      this.listener.onWindowMoved(temp, lp.topMargin);
    }

    // The animated value ends at offset, so after 240 ms the left margin equals left + offset.
    ValueAnimator animator = ValueAnimator.ofInt(new int[]{offset});
    animator.setDuration(240L);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[] { animation }, this, patchRedirect, false, 75161).isSupported) {
          return;
        }
        int va = (Integer) animation.getAnimatedValue();
        int newLeft = left + va;
        if (VideoGestureController.this.frameLayoutMode) {
          FrameLayout.LayoutParams lp =  (FrameLayout.LayoutParams) VideoGestureController.this.targetView.getLayoutParams();
          lp.leftMargin = newLeft;
          VideoGestureController.this.targetView.setLayoutParams(lp);
        } else {
          RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) VideoGestureController.this.targetView.getLayoutParams();
          lp.leftMargin = newLeft;
          VideoGestureController.this.targetView.setLayoutParams(lp);
        }
      }
    });
    animator.start();
  }

  /**
   * Returns true only for a down event within 1% of any side. Example: a 1000 x 500 view counts x
   * <= 10, x >= 990, y <= 5 or y >= 495; every other action returns false.
   */
  private boolean isEdgeTouch(MotionEvent event, View view) {
    Object[] args = new Object[] { event, view };
    PatchProxyResult res = PatchProxy.proxy(args, this, patchRedirect, false, 75162);
    if (res.isSupported) {
      return (Boolean) res.result;
    }

    boolean isEdgeTouched = false;
    int width = view.getWidth();
    int height = view.getHeight();

    int action = event.getActionMasked();

    if (action == 0) {
      float x = event.getX();
      float y = event.getY();
      if (x <= width * 0.01F || x >= width * 0.99F) {
        isEdgeTouched = true;
      } else if (y <= height * 0.01F || y >= height * 0.99F) {
        isEdgeTouched = true;
      }
    }

    return isEdgeTouched;
  }

  /**
   * Routes each event to drag, swipe or tap handling. Its return value decides whether the view
   * keeps receiving the rest of the gesture.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      Object[] objArray = new Object[]{v, event};
      PatchProxyResult res = PatchProxy.proxy(objArray, this, patchRedirect, false, 75160);
      if (res.isSupported) {
        return (Boolean) res.result;
      }
      // 禁止交互时，不响应滑动屏幕调节音量、屏幕亮度、设置后退前进
      boolean flag;
      // While blocked, no state is changed; the event is consumed when gestures are enabled or
      // consumeTouch is off.
      if (VideoGestureController.this.listener.isInteractionBlocked()) {
        if (VideoGestureController.this.gestureEnabled) {
          flag = true;
        } else {
          if (!VideoGestureController.this.consumeTouch) {
            flag = true;
          } else {
            flag = false;
          }
        }
        return flag;
      } else {
        float x = event.getX();
        float y = event.getY();
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // Vertical drag bounds: bottomMargin is the largest allowed top margin and topMargin the
        // smallest, both keeping 8 dp from the edges.
        int marginTop = (int) DisplayUtils.dp2px(VideoGestureController.this.context, 8.0F);
        int bottomMargin = VideoGestureController.this.clampTopMargin(marginTop);
        int topMargin = VideoGestureController.this.minTopMargin + marginTop;

        switch (event.getAction()) {
          // ACTION_DOWN: records anchors for drag, tap and swipe before any move arrives.
          case 0:
            // Has effect only for draggable views, so a parent cannot take over the drag midway.
            VideoGestureController.this.setParentInterceptDisabled(true);
            VideoGestureController.this.edgeTouch = VideoGestureController.this.isEdgeTouch(event, v);
            VideoGestureController.this.lastX = x;
            VideoGestureController.this.lastY = y;
            VideoGestureController.this.downRawX = rawX;
            VideoGestureController.this.downRawY = rawY;
            RelativeLayout.LayoutParams lp;
            // The drag anchor is the finger position minus the current margins, so the view keeps
            // its grip point while moving. Non-draggable views are read through the shared margin
            // params here.
            if (!VideoGestureController.this.frameLayoutMode && VideoGestureController.this.draggable) {
              lp = (RelativeLayout.LayoutParams) VideoGestureController.this.targetView.getLayoutParams();
              VideoGestureController.this.touchOffsetX = (int) (rawX - (float) lp.leftMargin);
              VideoGestureController.this.touchOffsetY = (int) (rawY - (float) lp.topMargin);
            } else {
              ViewGroup.MarginLayoutParams flp = (ViewGroup.MarginLayoutParams) VideoGestureController.this.targetView.getLayoutParams();
              VideoGestureController.this.touchOffsetX = (int) (rawX - (float) flp.leftMargin);
              VideoGestureController.this.touchOffsetY = (int) (rawY - (float) flp.topMargin);
            }
            VideoGestureController.this.tapDetected = true;
            VideoGestureController.this.longPressed = false;
            // With consumeTouch set and gestures disabled, a tap is reported immediately at down
            // with true, and again on up with the measured tap flag.
            if (VideoGestureController.this.listener != null && VideoGestureController.this.consumeTouch && !VideoGestureController.this.gestureEnabled) {
              VideoGestureController.this.listener.onSingleTap(v, true);
            }
            break;
          // ACTION_UP and ACTION_CANCEL share the same teardown.
          case 1:
          case 3:
            if (Math.abs(rawX - VideoGestureController.this.downRawX) > 20.0F || Math.abs(rawY - VideoGestureController.this.downRawY) > 20.0F) {
              VideoGestureController.this.tapDetected = false;
            }

            VideoGestureController.this.setParentInterceptDisabled(false);
            VideoGestureController.this.scrolling = false;
            // Zeroed so the next gesture starts fresh; a move without a preceding down would
            // measure its distance from the origin.
            VideoGestureController.this.lastX = 0.0F;
            VideoGestureController.this.lastY = 0.0F;
            VideoGestureController.this.downRawX = 0.0F;
            VideoGestureController.this.downRawY = 0.0F;

            Log.d("video_view", "rx:" + rawX + "x:" + x);
            // 音量和亮度弹窗都未显示时，才回调单击
            boolean integer = (VideoGestureController.this.volumeDialog == null || !VideoGestureController.this.volumeDialog.isShowing()) && (VideoGestureController.this.brightnessDialog == null || !VideoGestureController.this.brightnessDialog.isShowing());
            if (integer) {
              if (!VideoGestureController.this.longPressed && VideoGestureController.this.listener != null) {
                VideoGestureController.this.listener.onSingleTap(v, VideoGestureController.this.tapDetected);
              }
            }
            // Snap runs on every up of a draggable view, including a plain tap.
            if (VideoGestureController.this.draggable) {
              VideoGestureController.this.snapToEdge();
            }
            VideoGestureController.this.longPressed = false;
            // Only volume and brightness dialogs are hidden here; the seek dialog's showing state
            // goes to onSeekEnd along with the target.
            VideoGestureController.this.dismissVolumeDialog();
            VideoGestureController.this.dismissBrightnessDialog();
            if (VideoGestureController.this.listener != null) {
              boolean isShowing;
              if (VideoGestureController.this.seekDialog != null) {
                isShowing = VideoGestureController.this.seekDialog.isShowing();
              } else {
                isShowing = false;
              }

              VideoGestureController.this.listener.onSeekEnd(VideoGestureController.this.seekPosition, isShowing);
            }
            VideoGestureController.this.edgeTouch = false;
            break;
          // ACTION_MOVE: dx and dy are view-local deltas from the last handled move, used for
          // swipes; dragging uses raw screen coordinates instead.
          case 2:
            float dx = x - VideoGestureController.this.lastX;
            float dy = y - VideoGestureController.this.lastY;
            if (VideoGestureController.this.draggable) {
              RelativeLayout.LayoutParams lpx;
              FrameLayout.LayoutParams lp1;
              if (!VideoGestureController.this.frameLayoutMode) {
                lpx = (RelativeLayout.LayoutParams)VideoGestureController.this.targetView.getLayoutParams();
                // The horizontal position is not clamped; only the top margin is held between the
                // two bounds.
                lpx.leftMargin = (int)rawX - VideoGestureController.this.touchOffsetX;

                int mt = (int)rawY - VideoGestureController.this.touchOffsetY;
                // The lower bound is applied second, so if the bounds cross, topMargin wins.
                // Example: bottomMargin 1596 and topMargin 124; a raw result of 1700 becomes 1596,
                // and 50 becomes 124.
                if (mt > bottomMargin) {
                  mt = bottomMargin;
                }

                if (mt < topMargin) {
                  mt = topMargin;
                }

                lpx.topMargin = mt;
                VideoGestureController.this.targetView.setLayoutParams(lpx);
              } else {
                lp1 = (FrameLayout.LayoutParams)VideoGestureController.this.targetView.getLayoutParams();
                int mt = (int)rawX - VideoGestureController.this.touchOffsetX;
                lp1.leftMargin = mt;
                mt = (int)rawY - VideoGestureController.this.touchOffsetY;
                if (mt > bottomMargin) {
                  mt = bottomMargin;
                }
                if (mt < topMargin) {
                  mt = topMargin;
                }
                lp1.topMargin = mt;
                Log.d("video_view", "onTouch: move topMargin:" + lp1.topMargin + "botMargin:" + lp1.bottomMargin);
                VideoGestureController.this.targetView.setLayoutParams(lp1);
              }
              Log.d("video_view", "onTouch: move");
            } else {
              float adx = Math.abs(dx);
              float ady = Math.abs(dy);
              // 可以滑动屏幕调节音量、屏幕亮度、设置后退前进
              // 从视图边缘开始的触摸不响应滑动
              if (VideoGestureController.this.gestureEnabled && !VideoGestureController.this.edgeTouch) {
                if (!VideoGestureController.this.scrolling) {
                  // Below 20 px on both axes the move is consumed without choosing a gesture or
                  // moving lastX and lastY.
                  if (adx <= 20.0F && ady <= 20.0F) {
                    return true;
                  }
                  // Horizontal dominance picks seek; a tie counts as vertical.
                  if (adx > ady) {
                    VideoGestureController.this.volumeSwipe = false;
                    VideoGestureController.this.brightnessSwipe = false;

                    // 触点在右半边则调节音量，否则调节屏幕亮度
                  } else if (VideoGestureController.this.targetView != null && x > (float)(VideoGestureController.this.targetView.getWidth() / 2)) {
                    VideoGestureController.this.volumeSwipe = true;
                    VideoGestureController.this.brightnessSwipe = false;
                  } else {
                    VideoGestureController.this.brightnessSwipe = true;
                    VideoGestureController.this.volumeSwipe = false;
                  }

                  VideoGestureController.this.scrolling = true;
                }
                // 通知宿主正在滑动
                if (VideoGestureController.this.listener != null) {
                  VideoGestureController.this.listener.onGestureMove();
                }
                // Screen y grows downward, so dy > 0 means the finger moved down and lowers the
                // level; zero deltas dispatch nothing.
                if (VideoGestureController.this.volumeSwipe) {
                  // 响应滑动调节音量
                  if (dy > 0.0F) {
                    VideoGestureController.this.decreaseVolume(ady);
                  } else if (dy < 0.0F) {
                    VideoGestureController.this.increaseVolume(ady);
                  }
                } else if (VideoGestureController.this.brightnessSwipe) {
                  // 响应滑动调节屏幕亮度
                  if (dy > 0.0F) {
                    VideoGestureController.this.decreaseBrightness(ady);
                  } else if (dy < 0.0F) {
                    VideoGestureController.this.increaseBrightness(ady);
                  }
                } else if (dx > 0.0F) {
                  // 响应滑动快进
                  VideoGestureController.this.dispatchSeekForward(adx);
                } else if (dx < 0.0F) {
                  // 响应滑动后退
                  VideoGestureController.this.dispatchSeekBack(adx);
                }

                // Updated only after a handled move, so each dispatched distance is the delta
                // since the previous handled move.
                VideoGestureController.this.lastX = x;
                VideoGestureController.this.lastY = y;
              }
            }
            break;
          default:
            break;
        }
        // The event is consumed when swipes are enabled, the view is draggable, or consumeTouch is
        // off.
        return VideoGestureController.this.gestureEnabled || !VideoGestureController.this.consumeTouch || VideoGestureController.this.draggable;
      }
    }
  };

  public void setSwipeListener(VideoViewCallback swipeListener) {
    this.swipeListener = swipeListener;
  }

  /**
   * Sends the backward swipe distance to the swipe listener's onPlayerPrepared with false; the
   * forward variant below passes true.
   */
  private void dispatchSeekBack(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75179).isSupported) {
      return;
    }
    if (!this.swipeEnabled) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerPrepared(this, value, false);
    }

  }

  private void dispatchSeekForward(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75166).isSupported) {
      return;
    }
    if (!this.swipeEnabled) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerPrepared(this, value, true);
    }

  }

  /**
   * Passes the current dialog level along, -1 before the volume dialog exists, so the receiver can
   * start from the last shown value.
   */
  private void increaseVolume(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75171).isSupported) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerSeekDone(this, value, true, this.getVolumeProgress());
    }

  }

  private void decreaseVolume(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75177).isSupported) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerSeekDone(this, value, false, this.getVolumeProgress());
    }

  }

  private void increaseBrightness(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75165).isSupported) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerBuffering(this, value, true, this.getBrightnessProgress());
    }

  }

  /**
   * Sends the distance with false and the brightness dialog's current level to the swipe
   * listener's onPlayerBuffering.
   */
  private void decreaseBrightness(float value) {
    if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 75170).isSupported) {
      return;
    }
    if (this.gestureEnabled && this.hasSwipeListener()) {
      this.swipeListener.onPlayerBuffering(this, value, false, this.getBrightnessProgress());
    }

  }

  private boolean hasSwipeListener() {
    return this.swipeListener != null;
  }

  /**
   * Returns -1 until the volume dialog has been built once; onEngineUpdate treats any value of
   * zero or below as a request to read the engine's volume instead.
   */
  public int getVolumeProgress() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75191);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return this.volumeProgressBar != null ? this.volumeProgressBar.getProgress() : -1;
  }

  /**
   * Returns -1 until the brightness dialog has been built once; onProgressUpdate then reads the
   * window brightness instead.
   */
  public int getBrightnessProgress() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75187);
    if (result.isSupported) {
      return (Integer) result.result;
    }

    return this.brightnessProgressBar != null ? this.brightnessProgressBar.getProgress() : -1;
  }

  /**
   * Builds the dialog on first use with the passed context, then sets its bar and text. Returns
   * true only when this call made it visible; false if it was already showing, show failed, or the
   * context is null.
   */
  public boolean showBrightnessDialog(Context context, int progress) {
    Object[] objects = new Object[] { context, progress };
    PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 75174);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (context == null) {
      return false;
    } else {
      if (this.brightnessDialog == null || this.brightnessDialogCreated) {
        this.brightnessDialogCreated = false;
        View v = LayoutInflater.from(context).inflate(2131494090, null);
        this.brightnessProgressBar = v.findViewById(2131299301);
        this.brightnessText = v.findViewById(2131299312);
        this.brightnessDialog = new Dialog(context, 2131821264);
        this.brightnessDialog.setContentView(v);
        this.brightnessDialog.getWindow().addFlags(8);
        this.brightnessDialog.getWindow().addFlags(32);
        this.brightnessDialog.getWindow().addFlags(16);
        this.brightnessDialog.getWindow().setLayout(-2, -2);
        WindowManager.LayoutParams params = this.brightnessDialog.getWindow().getAttributes();
        params.gravity = 17;
        this.brightnessDialog.getWindow().setAttributes(params);
      }

      if (this.brightnessProgressBar != null) {
        this.brightnessProgressBar.setProgress(progress);
      }

      if (this.brightnessText != null) {
        // The value is shown as given; onProgressUpdate already clamps it to 0..100.
        this.brightnessText.setText(String.valueOf(progress + "%"));
      }

      try {
        if (!this.brightnessDialog.isShowing()) {
          this.brightnessDialog.show();
          return true;
        }
      } catch (Exception e) {

      }
      return false;
    }
  }

  /**
   * Same build-then-update pattern as the brightness dialog, using the attached view's context.
   */
  public boolean showVolumeDialog(int progress) {
    Object[] objects = new Object[] { progress };
    PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 75172);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (this.context == null) {
      return false;
    } else {
      if (this.volumeDialog == null || this.volumeDialogCreated) {
        this.volumeDialogCreated = false;
        View v = LayoutInflater.from(this.context).inflate(2131494094, null);
        this.volumeProgressBar = v.findViewById(2131299327);
        this.volumeText = v.findViewById(2131299315);
        this.volumeIcon = v.findViewById(2131299326);
        this.volumeDialog = new Dialog(this.context, 2131821264);
        this.volumeDialog.setContentView(v);
        this.volumeDialog.getWindow().addFlags(8);
        this.volumeDialog.getWindow().addFlags(32);
        this.volumeDialog.getWindow().addFlags(16);
        this.volumeDialog.getWindow().setLayout(-2, -2);
        WindowManager.LayoutParams params = this.volumeDialog.getWindow().getAttributes();
        params.gravity = 17;
        this.volumeDialog.getWindow().setAttributes(params);
      }

      // The bar receives the value before clamping; only the text and the icon use the clamped
      // 0..100 value.
      if (this.volumeProgressBar != null) {
        this.volumeProgressBar.setProgress(progress);
      }

      if (this.volumeText != null) {
        if (progress > 100) {
          progress = 100;
        }

        if (progress < 0) {
          progress = 0;
        }

        this.volumeText.setText(progress + "%");
      }

      // One background for any level above zero and another for zero.
      if (this.volumeIcon != null) {
        if (progress > 0) {
          this.volumeIcon.setBackgroundResource(2131233051);
        } else {
          this.volumeIcon.setBackgroundResource(2131233052);
        }
      }

      try {
        if (!this.volumeDialog.isShowing()) {
          this.volumeDialog.show();
          return true;
        }
      } catch (Exception e) {

      }
      return false;
    }
  }

  /**
   * Shows the seek target as a percentage bar plus formatted times. A duration of zero or below
   * returns false before any division.
   */
  public boolean showSeekDialog(boolean forward, long position, long duration) {
    Object[] objects = new Object[] { new Byte(forward ? (byte) 1 : (byte) 0), position, duration };
    PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 75163);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (duration <= 0L) {
      return false;
    } else {
      if (this.seekDialog == null || this.seekDialogCreated) {
        this.seekDialogCreated = false;
        View v = LayoutInflater.from(this.context).inflate(2131494093, null);
        this.seekProgressBar = v.findViewById(2131299303);
        this.currentTimeText = v.findViewById(2131299313);
        this.totalTimeText = v.findViewById(2131299314);
        this.seekIcon = v.findViewById(2131299302);
        this.seekDialog = new Dialog(this.context, 2131821264);
        this.seekDialog.setContentView(v);
        this.seekDialog.getWindow().addFlags(8);
        this.seekDialog.getWindow().addFlags(32);
        this.seekDialog.getWindow().addFlags(16);
        this.seekDialog.getWindow().setLayout(-2, -2);
        WindowManager.LayoutParams params = this.seekDialog.getWindow().getAttributes();
        params.gravity = 17;
        this.seekDialog.getWindow().setAttributes(params);
      }

      if (this.seekProgressBar != null) {
        // Long arithmetic before the cast; example: position 45000 of duration 180000 gives 25.
        this.seekProgressBar.setProgress((int) (100L * position / duration));
      }

      if (this.currentTimeText != null) {
        this.currentTimeText.setText(TimeFormatUtils.formatTime(position));
      }

      if (this.totalTimeText != null) {
        this.totalTimeText.setText(" / " + TimeFormatUtils.formatTime(duration));
      }

      if (this.seekIcon != null) {
        if (forward) {
          this.seekIcon.setBackgroundResource(2131233044);
        } else {
          this.seekIcon.setBackgroundResource(2131233043);
        }
      }

      // True only when this call made the dialog visible; false if it was already showing or show
      // threw.
      boolean bl;
      try {
        if (!this.seekDialog.isShowing()) {
          this.seekDialog.show();
          bl = true;
        } else {
          bl = false;
        }
      } catch (Exception e) {
        e.printStackTrace();
        bl = false;
      }

      return bl;
    }
  }

  /**
   * Returns true only when it closed a showing dialog; any exception from dismiss is swallowed and
   * gives false.
   */
  public boolean dismissVolumeDialog() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75183);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    try {
      if (this.volumeDialog != null && this.volumeDialog.isShowing()) {
        this.volumeDialog.dismiss();
        return true;
      }
    } catch (Exception e) {

    }

    return false;
  }

  public boolean dismissSeekDialog() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75168);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    try {
      if (this.seekDialog != null && this.seekDialog.isShowing()) {
        this.seekDialog.dismiss();
        return true;
      }
    } catch (Exception e) {

    }

    return false;
  }

  public boolean dismissBrightnessDialog() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75164);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    try {
      if (this.brightnessDialog != null && this.brightnessDialog.isShowing()) {
        this.brightnessDialog.dismiss();
        return true;
      }
    } catch (Exception e) {

    }

    return false;
  }

  @Override
  public void onEngineUpdate(TTVideoEngine videoEngine, float distance, boolean increase, int progress) {
    Object[] objects = new Object[] { videoEngine, distance, new Byte(increase ? (byte) 1 : (byte) 0), progress };
    if (PatchProxy.proxy(objects, this, patchRedirect, false, 75189).isSupported) {
      return;
    }

    if (this.context != null && this.gestureEnabled) {
      if (videoEngine != null) {
        float max = videoEngine.getMaxVolume();
        if (max > 0.0F) {
          int now;
          // A positive progress, the level last shown in the dialog, is preferred over reading the
          // engine.
          if (progress > 0) {
            now = progress;
          } else {
            // The cast binds to getVolume alone, so the volume is truncated before scaling;
            // example: volume 7.6 with max 15 gives 7 * 100 / 15 = 46.
            now = (int) ((int) videoEngine.getVolume() * 100 / max);
          }

          // Each pixel of swipe moves the volume by a third of a percent. For example, now = 40
          // and a 30 px upward swipe gives 50. The result is clamped to 0..100 before it reaches
          // the engine and the dialog.
          int newProgress = (int) (now + (increase ? distance / 3.0F : distance / -3.0F));
          if (newProgress < 0) {
            newProgress = 0;
          } else if (newProgress > 100) {
            newProgress = 100;
          }
          // 将进度映射成真正的音量值
          float newVolume = (int) (newProgress * max / 100.0F);
          videoEngine.setVolume(newVolume, newVolume);
          this.showVolumeDialog(newProgress);
        }
      }
    }
  }

  @Override
  public void onProgressUpdate(float distance, boolean increase, int progress) {
    Object[] objects = new Object[] { distance, new Byte(increase ? (byte) 1 : (byte) 0), progress };
    if (PatchProxy.proxy(objects, this, patchRedirect, false, 75188).isSupported) {
      return;
    }

    if (this.context instanceof Activity) {
      Activity activity = (Activity)this.context;
      int now = progress;
      // Zero or negative progress means no level was shown yet, so the start value comes from the
      // window's brightness.
      if (progress <= 0) {
        try {
          now = (int) (activity.getWindow().getAttributes().screenBrightness * 100.0F);
          // A negative window brightness starts the swipe from the middle, 50.
          if (now < 0) {
            now = 50;
          }
        } catch (Exception e) {
          now = 0;
        }
      }
      // 得到新进度。在当前屏幕亮度的基础上，根据滑动距离，计算得到目标值
      int newProgress = (int) (now + (increase ? distance / 3.0F : distance / -3.0F));
      if (newProgress <= 0) {
        newProgress = 0;
      } else if (newProgress >= 100) {
        newProgress = 100;
      }

      try {
        // 设置当前窗口的屏幕亮度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Converts 0..100 back to the 0.0..1.0 range of screenBrightness; a failure to apply is
        // ignored and the dialog still shows the value.
        params.screenBrightness = (float) newProgress * 1.0F / 100.0F;
        activity.getWindow().setAttributes(params);
      } catch (Exception e) {

      }

      this.showBrightnessDialog(this.context, newProgress);
    }
  }

  @Override
  public void onSeekUpdate(float distance, boolean forward, int currentPosition, int duration) {
    Object[] objects = new Object[] { distance, new Byte(forward ? (byte) 1 : (byte) 0), currentPosition, duration };
    PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 75184);
    if (result.isSupported) {
      return;
    }

    if (currentPosition < 0) {
      return;
    }

    if (duration <= 0) {
      return;
    }

    // Converts swipe distance to milliseconds at stepScale / stepDivisor per pixel. With the
    // defaults of 1000 and 10, a 30 px move shifts the target by 3000 ms. The cast truncates, so
    // moves under 0.01 px add nothing.
    // A swipe that starts while the dialog is hidden builds on the current playback position.
    if (this.seekDialog == null || !this.seekDialog.isShowing()) {
      this.seekPosition = currentPosition;
    }
    int timeDistance = (int) (distance / this.stepDivisor * this.stepScale);
    if (forward) {
      // 累加滑动距离，得到弹窗中展示的目标进度
      this.seekPosition += timeDistance;
    } else {
      this.seekPosition -= timeDistance;
    }

    if (this.seekPosition > duration) {
      this.seekPosition = duration;
    }

    if (this.seekPosition < 0) {
      this.seekPosition = 0;
    }

    // Later moves in the same swipe build on the accumulated target while the dialog stays
    // showing.
    this.showSeekDialog(forward, (long) this.seekPosition, (long) duration);
  }

  /**
   * Despite its parameter name, returns the largest top margin that keeps the view plus the given
   * gap inside the container. Example: height 1920, gap 24, measured view height 300 gives 1596.
   */
  private int clampTopMargin(int topMargin) {
    Object[] objects = new Object[] { topMargin };
    PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 75192);
    if (result.isSupported) {
      return (Integer) result.result;
    }

    int container = this.customHeight;
    // Zero or a negative value falls back to the screen height.
    if (customHeight <= 0) {
      container = this.screenHeight;
    }

    int bottomMargin = container - topMargin - this.targetView.getMeasuredHeight();

    return bottomMargin;
  }

  public void setCustomHeight(int height) {
    this.customHeight = height;
  }

  /**
   * Acts only for a draggable view with a target; it tells the direct parent to stop or resume
   * intercepting this touch stream.
   */
  private void setParentInterceptDisabled(boolean disabled) {
    Object[] objects = new Object[] { new Byte(disabled ? (byte) 1 : (byte) 0) };
    if (PatchProxy.proxy(objects, this, patchRedirect, false, 75186).isSupported) {
      return;
    }

    if (this.draggable && this.targetView != null) {
      this.targetView.getParent().requestDisallowInterceptTouchEvent(disabled);
    }
  }
}
