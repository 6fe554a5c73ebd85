/*
 * Draws six wavy translucent lines on each frame, with a phase taken from the time since
 * construction, so the waves slide right at a steady speed.
 */
package app.background;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Background 17: light ripples that drift downstream, left to right, across the lower half.
 */
public class RiverEffect extends BgEffect {
	static final int RIPPLES = 6;
	Paint paint;
	Path path = new Path();
	long startTime = System.currentTimeMillis();

	@Override void draw(Canvas canvas) {
		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0x66ffffff);
		}
		paint.setStrokeWidth(Math.max(2, height / 200));
		// One wavelength is a third of the width; the ripples move by a tenth of the width a second.
		float wave = width / 3f;
		// The modulo keeps shift within one wavelength, so the pattern loops without a jump: width
		// 900 gives wave 300, and after 1.5 s shift is 1500 * 900 / 10000 = 135.
		float shift = (System.currentTimeMillis() - startTime) * width / 10000f % wave;
		for (int i = 0; i < RIPPLES; i++) {
			// Centres of six equal bands in the lower half: with height 1200, ripple 0 is at 650
			// and ripple 5 at 1150.
			float y = height / 2f + (i + 0.5f) * height / 2f / RIPPLES;
			path.reset();
			// Starting one wavelength left of the screen keeps the left edge covered whatever
			// shift is.
			path.moveTo(shift - wave, y);
			for (float x = shift - wave; x < width; x += wave) {
				// A crest and then a trough, each half a wavelength wide, so every pass of the
				// loop adds one full wave.
				path.rQuadTo(wave / 4, -wave / 12, wave / 2, 0);
				path.rQuadTo(wave / 4, wave / 12, wave / 2, 0);
			}
			canvas.drawPath(path, paint);
		}
	}
}
