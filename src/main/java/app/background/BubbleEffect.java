/*
 * Draws ten rising, growing and fading bubble bitmaps as one background layer. The three bitmaps
 * and the paint are static: they are decoded on the first init and shared by all instances. Each
 * bubble that fades out or leaves the top is re-seeded in place, so the count stays at ten.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.res.DrawableIds;

import java.util.ArrayList;

public class BubbleEffect extends BgEffect {
	public double buoyancy = 154.1 / 1000;
	public boolean uniformSize = true;
	static Bitmap bubbleBlue = null;
	static Bitmap bubbleRed = null;
	static Bitmap bubbleWhite = null;
	static Paint paint;
	ArrayList<Bubble> bubbles = null;

	@Override public void init(Context context, int width, int height) {
		super.init(context, width, height);
		if (bubbleBlue == null) {
			bubbleBlue = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bubble_blue);
			bubbleRed = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bubble_red);
			bubbleWhite = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lib2_theme_bubble_white);
			paint = new Paint();
		}
	}

	@Override void draw(Canvas canvas) {
		// Built on the first frame because reset calls random.nextInt(width) and nextInt(height),
		// which throw unless both sizes are positive by then.
		if (bubbles == null) {
			bubbles = new ArrayList<BubbleEffect.Bubble>();
			for (int i = 0; i < 10; i++) {
				bubbles.add(new Bubble());
			}
		}

		for (int i = 0; i < bubbles.size(); i++) {
			if (bubbles.get(i).draw(canvas)) {
				bubbles.get(i).reset();
			}
		}
	}

	class Bubble {
		int x, y;
		float radius, maxRadius, growth;
		int alphaStep, alpha;
		RectF bounds = new RectF();
		Bitmap bitmap;

		public Bubble() {
			super();
			reset();
		}

		public boolean draw(Canvas canvas) {
			if (alpha <= 0 || y < 0 - radius) {
				return true;
			}

			bounds.set(x - radius, y - radius, x + radius, y + radius);
			paint.setAlpha(alpha);
			canvas.drawBitmap(bitmap, null, bounds, paint);
			// Larger bubbles rise faster, by radius squared, and y is an int so each step is
			// truncated. E.g. radius 50 gives 0.1541*2500*20/1000 ≈ 7.7, taking y from 500 to 492.
			y -= buoyancy * radius * radius * 20 / 1000;
			if (radius < maxRadius) {
				radius += growth;
			}
			alpha -= alphaStep;

			return false;
		}

		public void reset() {
			x = random.nextInt(width);
			y = random.nextInt(height);
			if (uniformSize) {
				radius = maxRadius = 40 + random.nextInt(20);
			} else {
				radius = 8 + random.nextInt(4);
				maxRadius = 20 + random.nextInt(10);
				if (maxRadius < radius) {
					maxRadius = radius + 1;
				}
			}
			growth = 0.2f;
			// life span is 2 - 3 seconds
			alphaStep = 255 / ((2000 + random.nextInt(1000)) / 20);
			alpha = 255;
			int color = random.nextInt(3);
			if (color == 0) {
				bitmap = bubbleWhite;
			} else if (color == 1) {
				bitmap = bubbleBlue;
			} else {
				bitmap = bubbleRed;
			}
		}
	}
}
