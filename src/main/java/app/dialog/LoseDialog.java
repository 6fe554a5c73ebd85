/*
 * Reuses the WinDialog layout and fields as a defeat screen. It hides the ad icon, the diamond
 * count and the win row, shows a "lose" title and binds the replay icon. Replay spends a life
 * through LifeManager and, only when that succeeds, restarts through the activity and closes;
 * otherwise the dialog stays open. show() records the game in analytics, fills in the time used
 * and the level's best time, sets the score to 0 and displays through showWithHeight(-1).
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selnerel.GameAnalytics;
import com.galnono.android.game.selnerel.GameActivity;
import app.util.ResourceUtils;
import selnerel.core.GameState;
import app.res.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.settings.GamePreferences;
import app.util.LifeManager;
import app.util.TimeFormatter;

public class LoseDialog extends WinDialog {
    public LoseDialog(GameActivity gameActivity) {
        super(gameActivity);
        this.playAdIcon.setVisibility(View.GONE);
        this.diamondCountText.setVisibility(View.GONE);
        findViewById(ViewIds.win_row).setVisibility(View.GONE);
        TextView textView = findViewById(ViewIds.title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(StringIds.lib_lose);
        this.contentView.setBackground(ResourceUtils.getDrawable(DrawableIds.number_dialog_bg));
        this.replayIcon = findViewById(ViewIds.iv_replay);
        this.replayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoseDialog.this.onReplayClick(view);
            }
        });
    }

    private boolean canRestart() {
        return LifeManager.useLife();
    }

    private void onReplayClick(View view) {
        if (canRestart()) {
            this.activity.restartWithAd();
            dismiss();
        }
    }

    @Override
    public void show() {
        GameAnalytics.getInstance().incrementGames(false, GameState.getLevelIndex());
        TimeFormatter timeFormatter = new TimeFormatter();
        this.timeText.setText(timeFormatter.formatDuration(this.timeUsed));
        this.minTimeText.setText(timeFormatter.formatDuration(GamePreferences.getInstance().getMinDuration(false, GameState.getLevelIndex())));
        this.scoreText.setText("0");
        showWithHeight(-1);
    }
}
