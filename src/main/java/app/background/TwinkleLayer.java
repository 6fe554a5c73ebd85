/*
 * Draws four twinkles. Each one shows a bitmap from a list chosen by theme, grows to a peak scale,
 * shrinks to a minimum, then hides for a random delay and reappears at a new random spot. init
 * fills the list once, with two star bitmaps for themes 1 and 53 and four bitmaps for theme 16.
 * reset empties the list and drops it, so init must run again before the next draw.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.res.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class TwinkleLayer extends BgEffect {
    private List<Bitmap> bitmaps;
    RectF dest = new RectF();
    /**
     * This is created lazily on the first draw, after init has set the width and height that
     * Twinkle.reset reads.
     */
    ArrayList<Twinkle> twinkles = null;

    int themeId;

    public TwinkleLayer(int themeId) {
        super();
        this.themeId = themeId;
    }

    @Override
    public void reset() {
        bitmaps.clear();
        // Nulling the list lets the next init decode the bitmaps again.
        bitmaps = null;
    }

    @Override
    public void init(Context context, int w, int h) {
        super.init(context, w, h);

        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
            if (this.themeId == 1) {
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_star));
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_star2));
            } else if (this.themeId == 16) {
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bolang_01));
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bolang_02));
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bolang_03));
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bolang_04));
            } else if (this.themeId == 53) {
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_star));
                bitmaps.add(BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_star2));
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        if (twinkles == null) {
            twinkles = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                twinkles.add(new Twinkle());
            }
        }

        for (int i = 0; i < twinkles.size(); i++) {
            twinkles.get(i).draw(c);
        }
    }

    class Twinkle {
        int x, y, size = 40, delay = -1;
        double scale, minScale, maxScale, step = 0;
        boolean growing = true;
        int rotation, lifetime;

        public Twinkle() {
            reset();
        }

        public void draw(Canvas c) {
            // The delay counts down by 20 per frame, the same 20 used to split lifetime into
            // steps, so a delay of 1500 skips 75 frames.
            if (delay > 0) {
                delay -= 20;
                return;
            }
            // At the peak the twinkle turns around and starts one step below maxScale. At the
            // minimum while shrinking, it is moved and hidden instead of drawn.
            if (scale >= maxScale && growing) {
                growing = false;
                scale = maxScale - step;
            } else if (scale <= minScale && !growing) {
                reset();
                // wait a random while before showing again
                delay = 1000 + random.nextInt(1000);
                return;
            }
            int newSize = (int) (size * scale);
            dest.set(x - newSize / 2, y - newSize / 2, x + newSize / 2, y + newSize / 2);
            // Only rotated twinkles save and restore the canvas, so the rotation about x,y does
            // not carry over to later drawing.
            if (rotation > 0) {
                c.save();
                c.rotate(rotation, x, y);
            }
            // A bitmap is picked at random on every frame, so a twinkle can change image while it
            // scales.
            c.drawBitmap(bitmaps.get(random.nextInt(bitmaps.size())), null, dest, null);
            if (rotation > 0) {
                c.restore();
            }
            if (growing) {
                scale += step;
            } else {
                scale -= step;
            }
        }

        public void reset() {
            x = random.nextInt(width);
            // keep them in the upper three quarters of the screen
            y = random.nextInt(height * 3 / 4);
            rotation = random.nextInt(30);
            // About half get no rotation, and the rest tilt by up to 29 degrees.
            if (random.nextBoolean()) {
                rotation = 0;
            }
            // different sizes of stars
            maxScale = 1.4 + random.nextFloat() / 10f;
            minScale = 0.1;
            // theme 16 twinkles last longer
            if (themeId == 16) {
                lifetime = 800 + random.nextInt(400);
            } else {
                lifetime = 400 + random.nextInt(200);
            }
            // Each cycle starts at a random scale inside the range while still growing, so it runs
            // for less than the full lifetime.
            scale = minScale + random.nextFloat() * (maxScale - minScale);
            // This splits the range into lifetime/20 frames using integer division. For example, a
            // lifetime of 600 gives 30 frames, and a range of 1.35 then gives a step of 0.045.
            step = (maxScale - minScale) / (lifetime / 20);
            growing = true;
            // A delay of -1 lets draw show the twinkle at once. draw sets a positive delay itself
            // after a cycle ends.
            delay = -1;
        }
    }
}
