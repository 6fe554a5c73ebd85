package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.res.DrawableIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Draws a fixed pool of bitmap particles for one theme. A particle that leaves the screen is reset
 * in place rather than removed, so the pool size never changes after the first draw.
 */
public class ParticleLayer extends BgEffect {
    /**
     * Static, so all layers share it and each constructor overwrites it. The first draw uses
     * whatever value the most recently built layer left here.
     */
    public static int particleCount = 10;
    /**
     * Static bitmaps are decoded once and shared by every layer, so a later layer with the same
     * theme skips decoding.
     */
    private static Bitmap snowBitmap1, snowBitmap2, snowBitmap3;
    private static Bitmap leafBitmap1, leafBitmap2, leafBitmap3, leafBitmap4;
    private static Bitmap cloudBitmap1, cloudBitmap2;
    private static Bitmap fireballBitmap1, fireballBitmap2, fireballBitmap3, fireballBitmap4;
    Matrix matrix = new Matrix();
    Paint paint = new Paint();
    ArrayList<Particle> particles = null;
    int themeId;

    public ParticleLayer(int themeId) {
        this.themeId = themeId;
        particleCount = 10;
        if (themeId == 10) {
            particleCount = 10;
        } else if (themeId == 22) {
            particleCount = 6;
        } else if (themeId == 53) {
            particleCount = 10;
        }
    }

    @Override
    public void init(Context context, int w, int h) {
        super.init(context, w, h);

        // The null checks skip decoding for a set that is already loaded. The else-if chain loads
        // at most one set per call.
        if (snowBitmap1 == null && (this.themeId == 15 || this.themeId == 53)) {
            snowBitmap1 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_snow_01);
            snowBitmap2 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_snow_02);
            snowBitmap3 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_snow_03);
        } else if (leafBitmap1 == null && this.themeId == 14) {
            leafBitmap1 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_leaf_01);
            leafBitmap2 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_leaf_02);
            leafBitmap3 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_leaf_03);
            leafBitmap4 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_leaf_04);
        } else if (cloudBitmap1 == null && this.themeId == 10) {
            cloudBitmap1 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_cloud_01);
            cloudBitmap2 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_cloud_02);
        } else if (fireballBitmap1 == null && this.themeId == 22) {
            fireballBitmap1 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_reqiqiu_01);
            fireballBitmap2 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_reqiqiu_02);
            fireballBitmap3 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_reqiqiu_03);
            fireballBitmap4 = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_reqiqiu_04);
        }
    }

    @Override
    void draw(Canvas c) {

        boolean sort = false;

        // Particles are built on the first draw rather than in the constructor because reset needs
        // the width and height set by init.
        if (this.particles == null) {
            particles = new ArrayList<>();
            for (int i = 0; i < particleCount; i++) {
                particles.add(new Particle(i));
                sort = true;
            }
        }

        for (int i = 0; i < particles.size(); i++) {
            // A particle that went off screen is not drawn this frame and respawns at an edge,
            // since randomY is false.
            if (particles.get(i).drawParticle(c)) {
                particles.get(i).reset(false, i);
                sort = true;
            }
        }

        // Theme 22 is sorted by ascending size, so larger particles are drawn last, on top of
        // smaller ones.
        if (sort && this.themeId == 22) {
            Collections.sort(particles, new Comparator<Particle>() {

                @Override
                public int compare(Particle lhs, Particle rhs) {
                    return lhs.size > rhs.size ? 1 : -1;
                }
            });
        }
    }

    class Particle {
        float x, y, velX, velY, size;
        Bitmap bitmap;
        int angle;
        int spin;
        float scale;
        int alpha = 255;

        public Particle(int index) {
            reset(true, index);
        }

        /**
         * Returns true when the particle has left the screen; in that case nothing is drawn or
         * moved.
         */
        public boolean drawParticle(Canvas c) {
            if (themeId == 22) {
                // off the right side of the screen, with a margin of twice the particle size
                if (x > width + size * 2) {
                    return true;
                }
            } else if (themeId == 10) {
                // off the left side of the screen
                if (x < -size * 2) {
                    return true;
                }
            } else {
                // off the left, bottom or right side of the screen, with a margin based on the particle size
                if (x <= -size * 2 || y >= height + size || x >= width + size * 2) {
                    return true;
                }
            }
            // draw the bitmap, using the bitmap size and the particle size to determine the scale
            matrix.reset();
            // rotate around the center of the bitmap
            matrix.preRotate(angle, x + bitmap.getWidth() / 2, y + bitmap.getWidth() / 2);
            // zoom value is size divided by the size of the basic bitmap
            matrix.preScale(scale, scale, x + bitmap.getWidth() / 2, y + bitmap.getWidth() / 2);
            // move the bitmap to the particle's position
            matrix.preTranslate(x, y);
            // The paint is shared by all particles, so alpha must be set again before every draw.
            paint.setAlpha(alpha);
            c.drawBitmap(bitmap, matrix, paint);
            // update the movement of the particle
            y += velY;
            x += velX;
            angle += spin;
            return false;
        }

        /**
         * randomY is true only from the constructor. Clouds and theme 22 use it to pick an initial
         * spread instead of an edge respawn.
         */
        public void reset(boolean randomY, int index) {
            if (themeId == 15 || themeId == 53) {
                int type = random.nextInt(3);
                if (type == 0) {
                    bitmap = snowBitmap1;
                } else if (type == 1) {
                    bitmap = snowBitmap2;
                } else {
                    bitmap = snowBitmap3;
                }
            } else if (themeId == 14) {
                int type = random.nextInt(4);
                if (type == 0) {
                    bitmap = leafBitmap1;
                } else if (type == 1) {
                    bitmap = leafBitmap2;
                } else if (type == 2) {
                    bitmap = leafBitmap3;
                } else {
                    bitmap = leafBitmap4;
                }
            } else if (themeId == 10) {
                int type = random.nextInt(2);
                if (type == 0) {
                    bitmap = cloudBitmap1;
                } else if (type == 1) {
                    bitmap = cloudBitmap2;
                }
            } else if (themeId == 22) {
                int type = random.nextInt(4);
                if (type == 0) {
                    bitmap = fireballBitmap1;
                } else if (type == 1) {
                    bitmap = fireballBitmap2;
                } else if (type == 2) {
                    bitmap = fireballBitmap3;
                } else {
                    bitmap = fireballBitmap4;
                }
            }

            // snow themes use a smaller base speed
            int baseSpeed = (themeId == 15 || themeId == 53) ? 2 : 3;
            // nextInt gives 0 to baseSpeed - 1, and 0 is raised to 1. Snow always gets 1; other
            // themes get 1, 1 or 2 with baseSpeed 3.
            velX = random.nextInt(baseSpeed);
            if (velX < 1) {
                velX = 1;
            }
            // nextInt throws when its bound is not positive, so height must be at least 2 here.
            // Theme 22 overwrites this value below.
            y = random.nextInt(height / 2);
            if (themeId == 15 || themeId == 53) {// snow drifts left or right at random
                // Snow size is 3% to 6% of the width; with a width of 1080 that is about 32 to 65
                // px.
                size = (float) (width * 0.03 + random.nextFloat() * width * 0.03f);
                if (random.nextBoolean()) {
                    velX = 0 - velX;
                }
            } else if (themeId == 14) {// leaves drift left or right at random
                size = (float) (width * 0.08 + random.nextFloat() * width * 0.08f);
                if (random.nextBoolean()) {
                    velX = 0 - velX;
                }
            } else if (themeId == 10) {// clouds move to the left side of the screen
                size = (float) (width * 0.1 + random.nextFloat() * width * 0.1f);
                if (randomY) {
                    x = random.nextInt(width * 2);// spread clouds over two screen widths at start
                } else {
                    x = width + random.nextInt(width);// respawn clouds past the right edge of the screen
                }
                velX = 0 - velX;
            } else if (themeId == 22) {
                size = (float) (width * 0.15 + random.nextFloat() * width * 0.15f);
                if (randomY) {
                    // the first three are spread across the screen, the rest start off the left edge
                    if (index <= 2) {
                        // With a width of 1080 and a size of 200, index 1 gets 293 plus 0 to 359.
                        x = (width - size) / 3.0f * index + random.nextInt(width / 3);
                    } else {
                        // This gives an x between -size - width + 1 and -size, so the particle
                        // starts fully off the left edge.
                        x = -random.nextInt(width) - size;
                    }
                } else {
                    // respawn off the left edge of the screen
                    x = -random.nextInt(width);
                    // The clamp guarantees the respawn starts at least one size past the left
                    // edge.
                    if (x > -size) {
                        x = -size;
                    }
                }
                // move right with a speed that grows with the size relative to the screen width
                velX = (float) (size / width * 0.3f * 1.0f + random.nextFloat() * 0.2f);

                // keep them in the upper quarter of the screen
                y = random.nextInt(height / 4);
            }

            // Maps the bitmap width onto size; for example, a 100 px bitmap with a size of 50
            // gives 0.5.
            scale = size / bitmap.getWidth();
            // falling themes get a downward speed and a spin
            if (themeId == 15 || themeId == 53 || themeId == 14) {
                // Snow falls 2 to 3 px per frame and leaves 3 to 5. Other themes keep velY at 0
                // and move only sideways.
                velY = baseSpeed + random.nextInt(baseSpeed);
                spin = random.nextInt(10);
                angle = 0;
            }
            // snow gets a random transparency
            if (themeId == 15 || themeId == 53) {
                // Snow alpha ranges from 85 to 254.
                alpha = 85 + random.nextInt(170);
            } else {
                alpha = 255;
            }
        }
    }
}
