/*
 * Base for animated background layers: init stores the surface size, draw renders one frame per
 * call, and subclasses share one static Random.
 */
package app.background;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

abstract public class BgEffect {
	static Random random = new Random();
	int width, height;
	public void init(Context context, int width, int height) {
		setSize(width, height);
	}
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	abstract void draw(Canvas canvas);
	void reset() {};
}
