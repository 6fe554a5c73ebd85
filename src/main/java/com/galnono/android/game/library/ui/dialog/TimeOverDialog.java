/*
 * Builds a non-cancelable time-over dialog with video, diamond and magic-wand buttons, and runs a
 * ten-second give-up countdown on the main looper. The constructor fills the layout, shows the
 * starting count and posts tickRunnable. Each tick takes a second off through updateCountdown and
 * reposts itself until the count reaches zero, when it sets timedOut and dismisses. stopCountdown
 * and dismiss both remove the pending tick. Callers attach their own listeners to the buttons and
 * can record a revival with setRevived.
 */
package com.galnono.android.game.library.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

/**
 * Dialog shown when time runs out. Offers video or diamond options and a give-up
 * button that counts down and dismisses the dialog when it reaches zero.
 */
public class TimeOverDialog extends BaseDialog {
    private ImageView failIcon;
    private ImageView failIconAlt;

    private TextView giveUpText;
    /**
     * Remaining countdown time in milliseconds. updateCountdown also writes it, so a value passed
     * there changes where later ticks resume from.
     */
    private long countdownMillis = 10000;
    boolean running = false;
    private Handler handler;

    /**
     * Runs once a second. Starting from 10000 it runs ten times and shows 9 down to 0. On the
     * tenth run, about ten seconds after construction rather than after show, it marks the timeout
     * and dismisses instead of reposting.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            countdownMillis -= 1000;
            updateCountdown(countdownMillis);
            // The test is <= rather than == so that a value that is not a whole number of seconds,
            // such as 500, still ends the countdown (500 - 1000 = -500).
            if (countdownMillis <= 0) {
                handler.removeCallbacks(tickRunnable);
                timedOut = true;
                dismiss();
            } else {
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    /**
     * Written only by tickRunnable, so it records that the dismissal came from the countdown and
     * not from a listener calling dismiss.
     */
    private boolean timedOut = false;

    public TimeOverDialog(Context context, int failIconId, int revivalIconId,
                          String priceString) {
        // Delegates without the light image; the -1 resource id is never read because showLight is
        // false.
        this(context, failIconId, revivalIconId, priceString, false, -1);
    }

    @Override
    public void dismiss() {
        // Removing the tick here stops a queued tick from calling updateCountdown or dismiss again
        // on a closed dialog.
        super.dismiss();
        handler.removeCallbacks(tickRunnable);
    }

    public void stopCountdown() {
        handler.removeCallbacks(tickRunnable);
        // Replaces the numbered label with the plain give-up text; countdownMillis keeps its last
        // value.
        giveUpText.setText(ResourceUtils.getString(StringIds.lib_give_up));
    }

    /**
     * Only setRevived changes this flag; the dialog itself never sets it.
     */
    private boolean revived;

    public boolean isRevived() {
        return revived;
    }

    public void setRevived(boolean revived) {
        this.revived = revived;
    }

    public void setDiamondListener(View.OnClickListener listener) {
        findViewById(ViewIds.v_diamond).setOnClickListener(listener);
    }

    public void setGiveUpListener(View.OnClickListener listener) {
        giveUpText.setOnClickListener(listener);
    }

    public void updateCountdown(long millis) {
        countdownMillis = millis;
        // Integer division drops the fraction: 10000 shows "(10)" and 9500 would show "(9)".
        giveUpText.setText(ResourceUtils.getString(StringIds.lib_give_up) + " (" + millis / 1000 + ")");
    }

    public void setTitleColor(int color) {
        ((TextView) findViewById(ViewIds.tv_title)).setTextColor(color);
        // The give-up label takes the same color as the title.
        giveUpText.setTextColor(color);
    }

    public void setVideoListener(View.OnClickListener listener) {
        findViewById(ViewIds.v_video).setOnClickListener(listener);
    }

    public void setVideoVisible(boolean visible) {
        findViewById(ViewIds.v_video).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TimeOverDialog(Context context, int failIconId, int revivalIconId,
                          String priceString, boolean showLight, int bombLightResId) {
        super(context);
        // Ticks run on the main looper, so they can update the views directly.
        this.handler = new Handler(context.getMainLooper());
        setContentView(LayoutIds.lib_dialog_time_over);

        findViewById(ViewIds.v_dialog_container).setBackgroundResource(App.ThemeDrawableRes.dialogBackground);
        ((TextView) findViewById(ViewIds.tv_title)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.textPrimary));

        failIcon = findViewById(ViewIds.iv_fail_icon);
        failIcon.setImageResource(failIconId);
        failIconAlt = findViewById(ViewIds.iv_fail_icon2);
        failIconAlt.setImageResource(failIconId);

        findViewById(ViewIds.v_video).setBackgroundResource(App.ThemeDrawableRes.buttonBackground);
        findViewById(ViewIds.v_diamond).setBackgroundResource(App.ThemeDrawableRes.buttonBackground);
        findViewById(ViewIds.v_magic_wand).setBackgroundResource(App.ThemeDrawableRes.buttonBackground);

        ((TextView) findViewById(ViewIds.tv_video)).setText(priceString);
        ((TextView) findViewById(ViewIds.tv_video)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.priceTextColor));
        ((TextView) findViewById(ViewIds.tv_diamond)).setText(priceString);
        ((TextView) findViewById(ViewIds.tv_diamond)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.priceTextColor));

        ((TextView) findViewById(ViewIds.tv_magic_wand)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.priceTextColor));
        ((TextView) findViewById(ViewIds.tv_magic_wand_price)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.priceTextColor));

        ((ImageView) findViewById(ViewIds.iv_video)).setImageResource(revivalIconId);
        ((ImageView) findViewById(ViewIds.iv_diamond)).setImageResource(App.ThemeDrawableRes.diamondIcon);
        ((TextView) findViewById(ViewIds.tv_diamond_price)).setText("-2");
        ((TextView) findViewById(ViewIds.tv_diamond_price)).setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.priceTextColor));
        giveUpText = findViewById(ViewIds.tv_give_up);
        giveUpText.setTextColor(ResourceUtils.getColor(App.ThemeDrawableRes.textPrimary));
        giveUpText.setAlpha(0.5F);

        // Shows "(10)" at once; the first decrement happens one second later.
        updateCountdown(countdownMillis);
        handler.postDelayed(tickRunnable, 1000);

        // With both disabled, neither the back key nor an outside tap closes the dialog, so only
        // the listeners and the countdown can close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (showLight) {
            int widthPixels = 0;
            if (context instanceof Activity) {
                Point size = ScreenUtils.getRealSize((Activity) context);
                // The shorter screen side is used so the sizing is the same in portrait and
                // landscape; on a 1080 by 2340 screen it is 1080.
                widthPixels = Math.min(size.x, size.y);
            } else {
                ScreenUtils.ScreenSize screenSize = ScreenUtils.getScreenSize(context);
                widthPixels = Math.min(screenSize.width, screenSize.height);
            }
            ((ImageView) findViewById(ViewIds.iv_bomb_light)).setImageResource(bombLightResId);
            ((FrameLayout.LayoutParams) findViewById(ViewIds.iv_bomb_light).getLayoutParams()).bottomMargin = widthPixels / 8;
            // For 1080 the light image sits 135 px above the bottom and is 360 px wide, a third of
            // the short side.
            findViewById(ViewIds.iv_bomb_light).getLayoutParams().width = widthPixels * 2 / 6;

            findViewById(ViewIds.v_dialog_container).getLayoutParams().width = generateDialogWidth();
            setFullScreenDialog(true);
        }
    }
}
