/*
 * Draws one sun bitmap, scaled into a square around a point held by the inner Streak. For one
 * second after startTime, and only when toY is positive, that point is moved between two progress
 * values along a shallow arc. A Streak that has gone above the top by more than sunRadius is reset
 * to a fixed spot.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.res.DrawableIds;

public class SunLayer extends BgEffect {
    float fromY;// starting progress
    float toY;// target progress

    long startTime;// time the move started
    Streak streak;
    float sunRadius;
    private static Bitmap sunBitmap;

    @Override
    void draw(Canvas c) {
        if (streak == null) {
            streak = new Streak();
        }
        if (streak.draw(c)) {
            streak.reset();
        }
    }

    // progress from 0 to 1 sets the sun's position along its arc
    private void updatePosition(float progress) {
        sunRadius = width / 3;
        // horizontal, centered motion of the sun
        streak.x = (int) (width * progress);
        // The sun sits highest at the middle: progress 0 or 1 gives y at 0.4 of the height, and
        // progress 0.5 gives y at 0.3 of the height.
        streak.y = (int) (height * 0.3f + height * Math.abs(0.5f - progress) * 0.2f);
    }

    class Streak {
        int x = -5000, y;
        RectF bounds = new RectF();

        public Streak() {
            reset();
        }

        public boolean draw(Canvas c) {
            if (y < 0 - sunRadius) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // Progress goes linearly from fromY to toY over 1000 ms, so 500 ms after startTime it
            // is halfway between them.
            if (currentTime < startTime + 1000 && toY > 0) {
                updatePosition(fromY + (toY - fromY) * (currentTime - startTime) / 1000f);
            }
            // The bitmap is stretched into a square with sides of twice sunRadius, centered on
            // x,y.
            bounds.set(x - sunRadius, y - sunRadius, x + sunRadius, y + sunRadius);
            c.drawBitmap(sunBitmap, null, bounds, null);
            return false;
        }

        public void reset() {
            x = 150;
            y = 350;
        }
    }

    @Override
    public void init(Context context, int w, int h) {
        super.init(context, w, h);
        if (sunBitmap == null) {
            sunBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_sun);
        }
    }
}
