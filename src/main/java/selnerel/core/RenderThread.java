/*
 * Runs the drawing loop on its own thread until setRunning(false). Each pass locks the surface
 * canvas, draws a frame under the holder's lock, posts it and then sleeps 5 ms. Each pass's
 * measured duration, sleep included, goes into the next drawFrame call, along with a
 * frames-per-second text that is refreshed about once a second.
 */
package selnerel.core;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.galnono.android.game.selnerel.control.GameSurface;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RenderThread extends Thread {
    protected final SurfaceHolder holder;
    protected final GameSurface surface;
    /**
     * Volatile, so a stop set from another thread is seen by the loop, which ends after the
     * current frame.
     */
    protected volatile boolean running = false;

    public RenderThread(GameSurface surface, SurfaceHolder holder) {
        this.surface = surface;
        this.holder = holder;
    }

    void sleepFrame() {
        try {
            TimeUnit.MILLISECONDS.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        Canvas canvas = null;
        String fpsInfo = "fps / min / avg";
        float sumTime = 0.0f;
        float fcount = 0;
        long dur = 0;
        float averageSum = 0.0f;
        float avgDuration = 0.0f;
        float min = 999.0f;

        while (running) {
            long now = System.currentTimeMillis();
            try {
                canvas = holder.lockCanvas();
                synchronized (holder) {
                    if (canvas != null) {
                        surface.drawFrame(canvas, dur, fpsInfo);
                    }
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            sleepFrame();
            // The first frame is drawn with dur 0.
            dur = System.currentTimeMillis() - now;
            sumTime += dur;
            fcount = fcount + 1;

            // Frames per second: the last second's, the lowest and the running average
            if (sumTime > 1000.0f) {
                // For example, 60 frames over 1010 ms gives 59.4 fps. The average keeps adding
                // frames and time over every window since the thread started.
                float fps = fcount / (sumTime / 1000.0f);
                if (fps < min) {
                    min = fps;
                }
                averageSum += sumTime;
                avgDuration += fcount;
                float avg = avgDuration / (averageSum / 1000.0f);
                fpsInfo = String.format(Locale.ROOT, "%.1f / %.1f / %.1f", fps, min, avg);
                fcount = 0;
                sumTime = 0;
            }
        }
    }
}
