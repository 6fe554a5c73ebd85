/*
 * Bursts ten stars from a point along gravity-bent arcs. reset places them at an origin with fresh
 * random kicks; each drawParticles call then draws every live star and moves it one step, and
 * isFinished turns true once all have left the area. The static bitmap is loaded by the first
 * setup, and one Matrix is reused by every star.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableIds;

public class StarShowerEffect extends ParticleEffect
{
	static Bitmap starBitmap;
	Matrix matrix = new Matrix();
	class Star
	{
		public Star()
		{	
		}
		
		public void draw(Canvas canvas)
		{
			if(isOffScreen())
			{
				return;
			}
			
			matrix.reset();
			// Pre-concatenation translates the bitmap first, so its centre lies on (x, y), and
			// then scales it about that point.
			matrix.preScale(scale, scale, (int)x, (int)y);
			matrix.preTranslate((int) x - starBitmap.getWidth() / 2, (int) y
					- starBitmap.getHeight() / 2);
			
			canvas.drawBitmap(starBitmap, matrix, null);
			
			// Stars move only when drawn, so their speed follows the redraw rate, and a star that
			// has left the area stops moving.
			age++;
			
			// Because age is an int, (age * 10) / 5 is exactly 2 * age. At age 1 with vy = -20, y
			// = startY + 2.512 - 40, about 37.5 px above the start.
			x += vx;

			// Simple formula for a parabolic trajectory
			y = startY + (gravity * 0.5 * ((age * 10) / 5)) * ((age * 10) / 5) + vy * ((age * 10) / 5.0f);
		}
		
		public boolean isOffScreen()
		{
			// There is no top bound: a star above the area is still live and falls back in.
			return x < 0 || x > width || y > height;
		}
		
		public void respawn()
		{
			x = originX;
			startY = y = originY;

			scale = 1.4f + random.nextFloat() / 10f;

			// The angle is 45 to 84 degrees and horizontal speed is 18 to 37 times its cosine.
			// Vertical speed is 15.8 to 30.8 upward (negative), and the horizontal sign is random.
			int angle = 45 + random.nextInt(40);
			vx = (18 + random.nextInt(20)) * Math.cos(Math.toRadians(angle));
			vy = -(15.8 + random.nextFloat() * 15f);

			if (random.nextBoolean()) {
				vx = -vx;
			}

			age = 0;
		}
		
		double vx, vy; // velocity vector
		public double x, y; // position
		public double startY; // y position when kicked
		float scale;
		int age = 0;
	}
	
	
	
	public StarShowerEffect()
	{
	}
	
	@Override
	public void setup(Context context, int width, int height)
	{
		super.setup(context, width, height);
		
		if(starBitmap == null)
		{
			starBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.number_animation_star);
		}
	}
	
	@Override
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
	}
	
	public void reset(int x, int y)
	{
		originX = x;
		originY = y;
		
		// The first reset builds NCOUNT stars; later resets respawn the same ones at the new
		// origin.
		if(particles == null)
		{
			particles = new ArrayList<StarShowerEffect.Star>();
			
			for(int i=0; i<NCOUNT; i++)
			{
				Star s = new Star();
				s.respawn();
				particles.add(s);
			}
		}
		else
		{
			for(int i=0; i<NCOUNT; i++)
			{
				particles.get(i).respawn();
			}
		}
	}
		
	public boolean isFinished()
	{
		boolean ret = true;
		
		// Before any reset, particles is null and the effect counts as finished.
		for(int i=0; particles != null && i<particles.size(); i++)
		{
			if(!particles.get(i).isOffScreen())
			{
				ret = false;
				break;
			}
		}
		
		return ret;
	}
	
	public void drawParticles(Canvas canvas)
	{
		for(int i=0; particles != null && i<NCOUNT; i++)
		{
			particles.get(i).draw(canvas);
		}
	}
	
	static double gravity = 1.256;
	
	int originX, originY;
	
	public static final int NCOUNT = 10;
	
	List<Star> particles = null;
}
