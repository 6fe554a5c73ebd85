/*
 * Ticks every second on the Handler's looper, changing value by the interval and reporting it to
 * the listener; start and stop switch the self-reposting task on and off.
 */
package app.util;

import android.os.Handler;

public class RepeatingTimer extends Handler {
    private long interval;
    private TickListener listener = null;
    private boolean countUp;
    private final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            if (running) {
                // Reposts before the listener runs, so the next tick is timed from the start of
                // this one; value only changes while a listener is set.
                postDelayed(tickTask, interval);
                if (listener != null) {
                    // When countUp is true value decreases; the first tick fires at once, so
                    // setValue(5000) with countUp false reports 6000.
                    if (countUp)
                        value -= interval;
                    else
                        value += interval;
                    listener.onTick(value);
                }
            }
        }
    };
    private boolean running = false;
    private long value = 0;

    public RepeatingTimer(TickListener l, boolean countUp) {
        this.listener = l;
        interval = 1000;
        this.countUp = countUp;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        post(tickTask);
    }

    public synchronized void stop() {
        if (running) {
            running = false;
        }
        removeCallbacks(tickTask);
    }

    public interface TickListener {
        void onTick(long elapsedTime);
    }
}
