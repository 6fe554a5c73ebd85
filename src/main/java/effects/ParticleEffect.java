/*
 * Base for canvas particle effects: keeps the drawing area's size, which subclasses bound against,
 * plus one Random shared by all instances.
 */
package effects;

import android.content.Context;

import java.util.Random;

public abstract class ParticleEffect 
{
	int width, height;
	static Random random = new Random();
	
	/**
	 * Must be called once after using ctor
	 */
	public void setup(Context context, int width, int height)
	{
		setSize(width, height);
	}
	
	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
