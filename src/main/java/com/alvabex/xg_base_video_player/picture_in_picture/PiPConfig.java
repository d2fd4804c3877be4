/*
 * Holds one shared, mutable set of PiP settings read by PiPActivity: icon and progress drawable
 * resource ids, rewind and forward steps in ms, and the progress bar height in dp, plus a
 * dp-to-pixel helper.
 */
package com.alvabex.xg_base_video_player.picture_in_picture;

import android.content.Context;

import com.alvabex.xg_base_video_player.R;

/**
 * Picture In Picture Config
 * <p>
 * pip 进度条的高度以 dp 表示，写入 LayoutParams 前换算为像素
 */
public class PiPConfig {
    /**
     * The only instance; its fields are public and non-final, so callers can change them before
     * PiPActivity reads them.
     */
    public static final PiPConfig INSTANCE = new PiPConfig();
    public int playIcon = R.drawable.xg_base_video_player_ic_play;
    public int pauseIcon = R.drawable.xg_base_video_player_ic_pause;
    public int forwardIcon = R.drawable.xg_base_video_player_ic_forward;
    public int backwardIcon = R.drawable.xg_base_video_player_ic_backward;
    /**
     * Each press skips 10 s.
     */
    public int forwardStepMs = 10000;
    public int backwardStepMs = 10000;
    public int progressDrawable = R.drawable.xg_base_video_player_pl_progress_style;
    public int progressHeightDp = 2;

    private PiPConfig() {
    }

    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero; for example, 2 dp at density 2.75 gives 5 px.
        return (int) (dp * scale);
    }
}
