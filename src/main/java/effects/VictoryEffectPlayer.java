/*
 * Runs celebration animations inside one FrameLayout. playVictory starts a spinning light and
 * zooms in a tagged victory icon. When the zoom ends, a star shower runs until every star has
 * left; then the icon is found again by its tag, pulsed and shrunk away, and clearEffects empties
 * the container before the caller's callback runs. playMagicIcon and flyIconToTarget each add one
 * view, animate it and remove it at the end; only the first is guarded by a flag.
 */
package effects;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.theme.ThemeManager;

import app.resources.AppContext;
import app.res.DrawableIds;

public class VictoryEffectPlayer
{
	private FrameLayout container;
	
	/**
	 * Set by playVictory and reset only by clearEffects.
	 */
	private boolean victoryPlaying = false;
	
	/**
	 * Reset only after the callback has run, so a playMagicIcon call made inside that callback is
	 * ignored.
	 */
	public boolean magicPlaying = false;
	
	public VictoryEffectPlayer(FrameLayout container)
	{
		this.container = container;
	}
		
	private void pulseVictoryIcon(final Runnable onover)
	{
		View victoryIcon = null;
		
		// Stops at the first child whose tag matches, ignoring case; victoryIcon stays null only
		// when the container has no children.
		for(int i=0; i<container.getChildCount(); i++)
		{
			victoryIcon = container.getChildAt(i);
			
			Object tag = victoryIcon.getTag();
			
			if(tag instanceof String && "victorIconView".equalsIgnoreCase((String)tag))
			{
				break;
			}
		}
		
		if(victoryIcon == null)
		{
			// With nothing to pulse, the chain continues at once.
			onover.run();
			
			return ;
		}
		
		final ImageView icon = (ImageView)victoryIcon;
		
		// Swap in the victory image
		icon.setImageResource(DrawableIds.number_victory);
		
		Drawable dw = icon.getDrawable();
		
		final int w = dw.getIntrinsicWidth();
		final int h = dw.getIntrinsicHeight();
		
		// Pivots are pixels within the view. The icon was laid out at the drawable's intrinsic
		// size, so this point is its centre.
		final int centerX = w/2;
		final int centerY = h/2;
		
		final float bestSize = 1.6f;
		
		// Grow
		Animation anima1 = new ScaleAnimation(1.0f, bestSize, 1.0f, bestSize, 
				centerX, centerY);
		anima1.setInterpolator(new AccelerateInterpolator());
		// An 80 ms grow to 1.6 times, then the end listener runs a 200 ms shrink to nothing before
		// onover.
		anima1.setDuration(80);
		anima1.setAnimationListener(new Animation.AnimationListener() 
		{
		
			@Override
			public void onAnimationStart(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// Clear the animation
				icon.clearAnimation();
				
				// Shrink
				Animation anima2 = new ScaleAnimation(bestSize, 0.0f, bestSize, 0.0f, 
						centerX, centerY);
				anima2.setInterpolator(new AccelerateInterpolator());
				anima2.setDuration(200);
				
				icon.setAnimation(anima2);
				
				anima2.setAnimationListener(new Animation.AnimationListener() 
				{
				
					@Override
					public void onAnimationStart(Animation animation) 
					{
					
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) 
					{
					
					}
					
					@Override
					public void onAnimationEnd(Animation animation) 
					{
						if(onover != null)
						{
							onover.run();
						}
					}
				});
				
				anima2.start();
			}
		});
		
		icon.setAnimation(anima1);
		
		anima1.start();
	}
	
	/**
	 * Empties the container first, so the callback runs with it cleared and victoryPlaying false.
	 */
	private void clearThenRun(final Runnable onover)
	{
		clearEffects();
		
		if(onover != null)
		{
			onover.run();
		}
	}
	
	/**
	 * Pulses the icon, then clears and calls back.
	 */
	private void pulseThenRun(final Runnable onover)
	{
		pulseVictoryIcon(new Runnable() 
		{
		
			@Override
			public void run() 
			{
				clearThenRun(onover);
			}
		});
	}
	
	/**
	 * The stars come after the zoom and before the pulse.
	 */
	private void starsThenRun(final Runnable onover)
	{
		playStarShower( new Runnable() 
		{
		
			@Override
			public void run() 
			{
				pulseThenRun(onover);
			}
		});
	}
	
	private void showSpinningLight()
	{
		final ImageView light = new ImageView(AppContext.context);
		
		light.setImageResource(DrawableIds.number_victory_light);
		
		final int containerWidth = container.getWidth();
		final int containerHeight = container.getHeight();
		
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
				containerWidth, containerHeight);
		
		final int size;
		
		// The square's side is the longer edge, centred over the container
		if(containerWidth < containerHeight)
		{
			// Example: a 1080 x 1920 container gives size 1920 and leftMargin -420, so the square
			// spans -420 to 1500 and its centre stays at x = 540.
			size = containerHeight;
			
			fp.leftMargin = (containerWidth - containerHeight)/2;
			fp.topMargin = 0;
		}
		else
		{
			size = containerWidth;
			
			fp.leftMargin = 0;
			fp.topMargin = (containerHeight - containerWidth)/2;
		}
		
		fp.width = size;
		fp.height = size;
		
		container.addView(light, fp);
		
		// The pivot is the square's centre in its own pixels, so the light turns in place.
		final float centerX = size/2;
		final float centerY = centerX;
		
		final float degree = 360.0f;
		
		RotateAnimation ra = new RotateAnimation(0.0f, degree, centerX, centerY);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(600);
		// It repeats without end; only clearEffects stops it, by clearing animations and removing
		// all views.
		ra.setRepeatCount(Animation.INFINITE);
		ra.setRepeatMode(Animation.RESTART);
		
		ra.setAnimationListener(new Animation.AnimationListener() 
		{
		
			@Override
			public void onAnimationStart(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
			
			}
		});
		
		light.setAnimation(ra);
		
		ra.start();
	}
	
		
	private void playStarShower(final Runnable onover)
	{
		final StarShowerEffect shower = new StarShowerEffect();
		
		shower.setup(AppContext.context, container.getWidth(), container.getHeight());
		
		// The one-element array lets the Runnable inside the anonymous View reach that View, which
		// has no name to refer to.
		final View showerView[] = new View[1];
				
		showerView[0] = new View(AppContext.context) 
		{
			Runnable doRedraw = new Runnable() 
			{
				
				@Override
				public void run() 
				{
					showerView[0].invalidate();
				}
			};
			
			boolean done = false;
			
			@Override
			protected void onDraw(Canvas canvas) 
			{
				if(!shower.isFinished())
				{
					long t1 = System.currentTimeMillis();
					
					// Each draw also moves every star one step, so this redraw loop drives the
					// motion.
					shower.drawParticles(canvas);
					
					long t2 = System.currentTimeMillis();
						
					// Example: a draw taking 3 ms posts the next redraw 7 ms later; one taking 12
					// ms posts it at once.
					long t = t2 - t1;
					
					// About 10 ms a frame
					if(t > 10)
					{
						t = 0;
					}
					else
					{
						t = 10 - t;
					}
					
					container.postDelayed(doRedraw, t);
				}
				else
				{
					// done makes onover run once, since onDraw can still be called after the stars
					// are gone; the view stays until clearEffects.
					if(!done)
					{
						if(onover != null)
						{
							done = true;
							onover.run();
						}
					}
				}
			}
		};
		
		container.addView(showerView[0], new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)	);
		
		// Stars are spawned at the container's centre once the view is added, and the invalidate
		// starts the redraw loop.
		shower.reset(container.getWidth()/2, container.getHeight()/2);
		
		showerView[0].invalidate();
	}
	
	private void zoomVictoryIcon(final Runnable onover)
	{
		final ImageView icon = new ImageView(AppContext.context);
		
		// pulseVictoryIcon searches for this tag later.
		icon.setTag("victorIconView");
		
		// Swap in the victory image
		icon.setImageResource(DrawableIds.number_victory);
		
		Drawable dw = icon.getDrawable();
		
		final int w = dw.getIntrinsicWidth();
		final int h = dw.getIntrinsicHeight();
		
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(w, h);
		
		// The margins centre the icon at its intrinsic size.
		fp.leftMargin = (container.getWidth() - w)/2;
		fp.topMargin = (container.getHeight() - h)/2;
		
		container.addView(icon, fp);
		
		final int centerX = w/2;
		final int centerY = h/2;
		
		final float bestSize = 1.6f;
		
		// Grow
		Animation anima1 = new ScaleAnimation(0.0f, bestSize, 0.0f, bestSize, 
				centerX, centerY);
		anima1.setInterpolator(new AccelerateInterpolator());
		// Grows from nothing to 1.6 times in 200 ms, then settles back to full size in 80 ms
		// before onover.
		anima1.setDuration(200);
		anima1.setAnimationListener(new Animation.AnimationListener() 
		{
		
			@Override
			public void onAnimationStart(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// Clear the animation
				icon.clearAnimation();
				
				// Shrink
				Animation anima2 = new ScaleAnimation(bestSize, 1.0f, bestSize, 1.0f, 
						centerX, centerY);
				anima2.setInterpolator(new AccelerateInterpolator());
				anima2.setDuration(80);
				
				icon.setAnimation(anima2);
				
				anima2.setAnimationListener(new Animation.AnimationListener() 
				{
				
					@Override
					public void onAnimationStart(Animation animation) 
					{
					
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) 
					{
					
					}
					
					@Override
					public void onAnimationEnd(Animation animation) 
					{
						if(onover != null)
						{
							onover.run();
						}
					}
				});
				
				anima2.start();
			}
		});
		
		icon.setAnimation(anima1);
		
		anima1.start();
	}
	
	public void playVictory(final Runnable onover)
	{
		// A call made while a victory is playing clears everything and returns without running its
		// onover.
		if(victoryPlaying)
		{
			clearEffects();
			return ;
		}
		
		victoryPlaying = true;
				
		// The light and the zoom start together, and the light spins until the final clear.
		showSpinningLight();
				
		zoomVictoryIcon(new Runnable() 
		{
		
			@Override
			public void run() 
			{
				starsThenRun(onover);
			}
		});
	}
	
	// Plays the magic image
	public void playMagicIcon(float posx, float posy, final Runnable onover)
	{
		// A call made while a magic icon plays is dropped, and its onover never runs.
		if(magicPlaying)
		{
			return;
		}
		
		magicPlaying = true;
		
		final ImageView view = new ImageView(AppContext.context);
		
		view.setImageResource(DrawableIds.number_icon_magic2);
		
		Drawable d = view.getDrawable();
		// The icon is drawn at twice its intrinsic size, with its top-left corner at (posx, posy).
		final int w = d.getIntrinsicWidth()*2;
		final int h = d.getIntrinsicHeight()*2;
		
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(w, h);
		
		fp.leftMargin = (int)posx;
		fp.topMargin = (int)posy;
		
		container.addView(view, fp);
		
		final Animation anims[] = new Animation[3];		
		// A mutable counter the shared listener advances.
		final int index[] = new int[]{0};
				
		Animation.AnimationListener oneL = new Animation.AnimationListener()
		{																				
			@Override
			public void onAnimationEnd(Animation a) 
			{
				// Each of the three animations ends here and starts the next by index; anims is
				// read only at that time, after it has been filled.
				view.clearAnimation();
				
				index[0]++;
				
				if(index[0] < anims.length)
				{
					view.startAnimation(anims[index[0]]);
				}
				else
				{
					// After the third animation, the view is removed, onover runs, and then the
					// flag resets.
					container.removeView(view);
					
					if(onover != null)
					{
						onover.run();
					}
					
					magicPlaying = false;
				}
			}

			@Override
			public void onAnimationRepeat(Animation a) 
			{
				
			}

			@Override
			public void onAnimationStart(Animation a) 
			{
				
			}
			
		};
				
		final int centerX = w/2;
		// The pivot is the bottom centre. The sequence is a 200 ms grow, a 400 ms tilt to -45
		// degrees and a 400 ms return, one second in all.
		final int centerY = h;
		
		Animation one = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 
				centerX, centerY);
		
		one.setDuration(200);
		one.setInterpolator(new AccelerateInterpolator());
		one.setAnimationListener(oneL);
		
		anims[0] = one;
				
		// Anticlockwise
		Animation two = new RotateAnimation(0.0f, -45.0f, centerX, centerY);
		two.setInterpolator(new AccelerateInterpolator());
		two.setDuration(400);
		two.setAnimationListener(oneL);
		two.setFillAfter(true);
		
		anims[1] = two;
				
		// Clockwise
		Animation three = new RotateAnimation(-45.0f, 0.0f, centerX, centerY);
		three.setInterpolator(new DecelerateInterpolator());
		three.setDuration(400);
		three.setAnimationListener(oneL);
		three.setFillAfter(true);
		
		anims[2] = three;
		
		view.startAnimation(anims[0]);		
	}
	
	
	/*
	* Flies the icon from the container's centre to the target view
	* @param resId int resId
	* @param targetView View targetView
	* @param onMoveOver Runnable
	* @param finalScale float
	*/
	public void flyIconToTarget(int resId, View targetView, Runnable onMoveOver, float finalScale){
		ImageView smImage = new ImageView(AppContext.context);
		smImage.setImageResource(ThemeManager.getInstance().resolveDrawableId(resId));
		
		// Measuring with UNSPECIFIED gives the image's natural size before layout, which the
		// centring and target maths need.
		smImage.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		container.addView(smImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.LEFT));
		final ImageView movingImage = smImage;
		
		int[] targetViewLoc = new int [2];
		targetView.getLocationInWindow(targetViewLoc);
		final int w = movingImage.getMeasuredWidth();
		final int h = movingImage.getMeasuredHeight();
		// The target comes from window coordinates, while setX and setY are relative to the
		// container, so the icon centres on the target when the container's top-left is at the
		// window origin. Example: a 200 x 80 target at (600, 100) and a 40 x 40 icon give movex
		// 680 and movey 120.
		float movex = (targetViewLoc[0] + (targetView.getWidth() / 2)
				-w/2);
		float movey = (targetViewLoc[1] + (targetView.getHeight() / 2)
				-h/2);
		movingImage.setX((container.getWidth() - w)
				/ 2);
		movingImage.setY((container.getHeight() - h)
				/ 2);
		AnimatorSet animaSet = new AnimatorSet();
		ObjectAnimator a1 = ObjectAnimator.ofFloat(movingImage, View.X, movex);
		ObjectAnimator a2 = ObjectAnimator.ofFloat(movingImage, View.Y, movey);
		// Scaling uses the view's default centre pivot, so the icon resizes about the point it
		// flies to.
		ObjectAnimator a3 = ObjectAnimator.ofFloat(movingImage, View.SCALE_X, 1,
				finalScale);
		ObjectAnimator a4 = ObjectAnimator.ofFloat(movingImage, View.SCALE_Y, 1,
				finalScale);
	
		animaSet.playTogether(a1,a2,a3,a4);
		animaSet.setInterpolator(new DecelerateInterpolator(1.2f));
		animaSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// onMoveOver runs before the icon is removed.
				if (null != onMoveOver) {
					onMoveOver.run();
				}
				container.removeView(movingImage);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});
		// A 1.2 s flight after a 100 ms delay.
		animaSet.setDuration(1200);
		animaSet.setStartDelay(100);
		animaSet.start();
	}
	
	public void clearEffects()
	{
		// With no victory playing it does nothing, even if other effects' views are present.
		if(victoryPlaying)
		{
			victoryPlaying = false;
			
			for(int i=0; i<container.getChildCount(); i++)
			{
				View view = container.getChildAt(i);
				
				if(view == null)
				{
					continue;
				}
				
				view.clearAnimation();
			}
			
			// Removes every child, including the star shower view and any magic or flying icon
			// still animating.
			container.removeAllViews();
		}
	}
}
