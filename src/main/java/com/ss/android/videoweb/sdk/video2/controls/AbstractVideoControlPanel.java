/*
 * Runs one central state icon over a video player: a click on the icon or on the panel body
 * pauses, resumes or starts playback through videoController, and player callbacks swap the icon
 * between pause, play and replay drawables. Widget visibility goes through showWidgets and
 * hideWidgets, and delayed messages 51 and 52 on messageHandler re-hide or re-show widgets after 3
 * s or 1 s. The callbacks share the wasAutoHidden and backgroundShown flags. stateIcon must be
 * non-null by the time onPostInit runs, because that method installs a listener on it.
 */
package com.ss.android.videoweb.sdk.video2.controls;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractVideoControlPanel extends BaseControlPanel {

	/**
	 * Parsed once and used by setBackgroundShown as the panel background while the auto-hidden
	 * overlay is showing.
	 */
	private static final int OVERLAY_COLOR = Color.parseColor("#77000000");
	protected ImageView stateIcon;

	/**
	 * Set when togglePlayback pauses outside mode 2; the next onPlay re-shows the widgets and
	 * clears it.
	 */
	private boolean wasAutoHidden;
	/**
	 * Mirrors the current background so setBackgroundShown can skip redundant setBackgroundColor
	 * calls.
	 */
	private boolean backgroundShown;

	public AbstractVideoControlPanel(Context context) {
		this(context,null);
	}

	public AbstractVideoControlPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbstractVideoControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onPostInit(Context context) {

		// The base setup runs first; stateIcon is dereferenced right after, so a null icon here
		// throws.
		super.onPostInit(context);

		stateIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlayback();
			}
		});

		// Clicks on the panel body that stateIcon does not take arrive here.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPanelClicked();
			}
		});

	}

	/**
	 * Callback for when the big center play/pause button was clicked.
	 *
	 * Depending on the current state of the player, this could either pause
	 * or resume, or even start the video if it had not yet been started.
	 */
	public void togglePlayback(){
		// With no controller nothing changes, and onPanelStateChanged is not fired either.
		if (videoController == null) {
			return;
		}
		if(videoController.isPlaying()){
			// currently playing, pause it
			if(mode != 2) {
				wasAutoHidden = true;
			}
			videoController.setPaused(true);
			stateIcon.setVisibility(VISIBLE);
		}else if(videoController.isWaitingToResume()){
			// currently paused, resume it
			videoController.setResumed(true);
			if (isNormalMode()){
				stateIcon.setVisibility(INVISIBLE);
			}
		}else if(videoController.isIdle()){
			// the video was not yet started, start it now
			videoController.play();
			if (isNormalMode()){
				stateIcon.setVisibility(INVISIBLE);
			}
		}else {
			// None of the three known states matched, so only a log entry is written;
			// onPanelStateChanged below still fires.
			LogUtils.log("NormalVideoControlPanel", "invalid state");
		}
		onPanelStateChanged(false);
	}

	public void onPanelClicked(){
		// Before playback has started, panel clicks do nothing; the icon's togglePlayback is the
		// only path that calls play().
		if (videoController == null || videoController.isIdle()){ return; }
		// In mode 2 a panel click toggles playback directly. While playing, it shows the play
		// drawable and pauses. Otherwise it hides the icon, shows the pause drawable and resumes.
		if (mode == 2) {
			if (videoController.isPlaying()){
				stateIcon.setVisibility(VISIBLE);
				stateIcon.setImageResource(getPlayDrawableResId());
				videoController.setPaused(true);
			}else {
				stateIcon.setImageResource(getPauseDrawableResId());
				stateIcon.setVisibility(INVISIBLE);
				videoController.setResumed(true);
			}
		}else {
			// In other modes the click toggles widgets based on the icon: if visible,
			// hideWidgets(true) hides everything; if not, showWidgets(false) shows everything and
			// starts the 3 s hide timer.
			if (stateIcon.getVisibility() == VISIBLE) {
				hideWidgets(true);
			} else {
				showWidgets(false);
			}
		}
		onPanelStateChanged(false);
	}

	@Override
	public void onFloatingMode(){
		// The cast requires stateIcon to sit in a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stateIcon.getLayoutParams();
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		stateIcon.setLayoutParams(layoutParams);
	}

	@Override
	public void onNormalMode(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stateIcon.getLayoutParams();
		// Normal mode pins the icon to a 32 dp square, while floating mode lets it wrap its
		// drawable.
		layoutParams.width = (int) (DisplayUtils.dp2px(getContext(), 32));
		layoutParams.height = (int) (DisplayUtils.dp2px(getContext(), 32));
		stateIcon.setLayoutParams(layoutParams);
	}

	@Override
	public void onShow() {
		// Passing true also hides stateIcon, not only the other auto-hide widgets.
		hideWidgets(true);
	}

	@Override
	public void onHide() {
		super.onHide();
		// Passing true shows every auto-hide widget except the icon, which stays invisible, and
		// schedules the long hide.
		showWidgets(true);
		stateIcon.setImageResource(getPauseDrawableResId());
		if (videoWebModel != null){
			videoController.setMuted(videoWebModel.isVideoMute());
		}
		onPanelStateChanged(false);
	}

	@Override
	public void onPlay() {
		super.onPlay();
		stateIcon.setImageResource(getPlayDrawableResId());
		if (wasAutoHidden) {
			showWidgets(false);
			wasAutoHidden = false;
		}
		onPanelStateChanged(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		stateIcon.setImageResource(getPauseDrawableResId());
		onPanelStateChanged(false);
	}

	@Override
	public void onAutoHide() {
		super.onAutoHide();
		hideWidgets(false);
		// hideWidgets(false) hides the other widgets but leaves the icon, which is then forced
		// visible with the replay drawable over the overlay background.
		stateIcon.setImageResource(getReplayDrawableResId());
		stateIcon.setVisibility(VISIBLE);
		onPanelStateChanged(true);
		setBackgroundShown(true);
	}

	@Override
	public void onComplete() {
		super.onComplete();
		stateIcon.setImageResource(getPauseDrawableResId());
		// About 1 s later message 52 calls showWidgets(true) if the player is not idle, and that
		// in turn schedules the 3 s hide.
		scheduleShortHide();
		setBackgroundShown(false);
		onPanelStateChanged(false);
	}

	/**
	 * Empty hook that runs after each state change; only onAutoHide passes true.
	 */
	public void onPanelStateChanged(boolean autoHidden) {
	}

	private void setBackgroundShown(boolean shown) {
		// Repeated calls with the same value do nothing.
		if (backgroundShown == shown) {
			return;
		}
		backgroundShown = shown;
		setBackgroundColor(backgroundShown ? OVERLAY_COLOR : Color.TRANSPARENT);
	}

	/**
	 * The base set holds only stateIcon; an override that adds views feeds both the show and hide
	 * loops. HashSet iteration order is unspecified.
	 */
	public Set<View> getAutoHideWidgets() {
		Set<View> views = new HashSet<>();
		views.add(stateIcon);
		return views;
	}

	public void showWidgets(boolean isScheduleHide){
		for (View view : getAutoHideWidgets()) {
			// Null entries, such as an icon not yet assigned, are skipped.
			if(view == null) continue;
			// When isScheduleHide is true, the icon is kept invisible while the other widgets
			// appear.
			if (view == stateIcon && isScheduleHide) {
				view.setVisibility(INVISIBLE);
			} else {
				view.setVisibility(VISIBLE);
			}
		}
		// Every show restarts the hide timer; in mode 2 it only clears pending timers.
		scheduleLongHide();
	}

	public void hideWidgets(boolean fromPlayBtnClic){
		for (View view : getAutoHideWidgets()) {
			// When fromPlayBtnClic is false, the icon's visibility is left as it is.
			if(view == null
					|| (view == stateIcon && !fromPlayBtnClic))continue;
			view.setVisibility(INVISIBLE);
		}
	}

	private void scheduleShortHide(){
		// Both codes are cleared so at most one show or hide timer is pending at a time.
		messageHandler.removeMessages(52);
		messageHandler.removeMessages(51);
		// In mode 2 no timer is scheduled, so widgets stay as they are until the next click or
		// callback.
		if (mode == 2) return;
		Message message = messageHandler.obtainMessage(52);
		messageHandler.sendMessageDelayed(message, 1000L);
	}

	private void scheduleLongHide(){
		messageHandler.removeMessages(51);
		messageHandler.removeMessages(52);
		if (mode == 2) return;
		Message message = messageHandler.obtainMessage(51);
		messageHandler.sendMessageDelayed(message, 3000L);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			// sent by scheduleLongHide
			case 51:
				// The widgets hide only if playback is still running after 3 s; a paused video
				// keeps them on screen.
				if (videoController != null && videoController.isPlaying()){
					hideWidgets(true);
				}
				break;
			// sent by scheduleShortHide
			case 52:
				// Trace: onComplete, then 1 s later this case runs showWidgets(true), then 3 s
				// after that case 51 hides the widgets only if playback has restarted.
				if (videoController != null && !videoController.isIdle()){
					showWidgets(true);
				}
				break;
		}
	}

	public boolean shouldHideFullScreenButton() {
		// Returns false when no model is set.
		return videoWebModel != null && videoWebModel.hideFullVideoBtn();
	}

	public int getPauseDrawableResId() {
		return 2131233037;
	}

	public int getPlayDrawableResId() {
		return 2131233040;
	}

	public int getReplayDrawableResId() {
		return 2131233045;
	}
}
