/*
 * Runs a three-two-one countdown over a FrameLayout. A clock icon sits at the centre of a
 * full-size holder layer, and each digit is added to that layer when its own AnimatorSet starts;
 * the digit grows, fades, and is removed when its set ends. Delayed posts start the three sets one
 * second apart, so neighbouring digits overlap only during a fade. Digit 1's set also flies and
 * scales the clock onto the target rectangle, and the end or cancel of that set removes the whole
 * holder from the overlay.
 */
package effects;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;

import app.util.MiscUtils;

import app.resources.AppContext;
import app.res.DrawableIds;

import audio.AudioPlayer;

public class CountdownEffect 
{
	/**
	 * The overlay must already be laid out, since every size is read from its current width and
	 * height. The translation maths measures from the overlay's centre, so targetView is taken in
	 * the overlay's coordinates.
	 */
	public static void playCountdown(final FrameLayout overlay, final Rect targetView)
	{		
		final int overlaySize = Math.min(overlay.getWidth(), overlay.getHeight());
		
		final FrameLayout countdownImageContainer = new FrameLayout(AppContext.context);
		
		final ImageView fire = new ImageView(AppContext.context);
		fire.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		fire.setImageResource(DrawableIds.number_icon_clock);
		
		// The clock is a square half the overlay's width on each side. Digit 1's ratio depends on
		// this: scaling by target width over half the overlay width makes the clock exactly as
		// wide as the target.
		countdownImageContainer.addView(fire, new FrameLayout.LayoutParams(overlay.getWidth() / 2, overlay.getWidth() / 2, Gravity.CENTER));
		
		overlay.addView(countdownImageContainer, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		
		for(int i=3; i>=1; i--)
		{
			final int num = i;
			final ImageView img = new ImageView(overlay.getContext());
			// largeDigitImages only holds keys 1 to 3, so the loop must stay in that range. A
			// missing key gives null, and unboxing null for setImageResource throws a
			// NullPointerException.
			img.setImageResource(largeDigitImages.get(num));
			
			final int size = overlaySize / 4;
			
			img.setScaleX(1.0f);
			img.setScaleY(1.0f);
			
			final AnimatorSet set = new AnimatorSet();
			
			// oa1 and oa2 grow the digit to 1.5 times over one second. Later playTogether and
			// playSequentially calls add to the same set, so oa2 still runs beside oa1 even though
			// only oa1 is named there.
			final ObjectAnimator oa1 = ObjectAnimator.ofFloat(img, View.SCALE_X, 1.0f, 1.5f);
			final ObjectAnimator oa2 = ObjectAnimator.ofFloat(img, View.SCALE_Y, 1.0f, 1.5f);
			
			oa1.setInterpolator(new DecelerateInterpolator(1.5f));
			oa2.setInterpolator(new DecelerateInterpolator(1.5f));
			
			oa1.setDuration(1000);
			oa2.setDuration(1000);
			
			set.playTogether(oa1, oa2);
			
			set.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {
					// The digit joins the holder only when its set really starts, so nothing shows
					// during its post delay.
					countdownImageContainer.addView(img, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
					
					if(num == 3)
					{
						// Only digit 3, the first to start, plays the sound, so the audio plays
						// once per countdown.
						AudioPlayer.getInstance().play(AudioPlayer.SoundEvent.COUNTDOWN);
					}
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					try
					{
						countdownImageContainer.removeView(img);
					}
					catch(Exception dontcare)
					{
					}
					
					try
					{
						// Digit 1's set starts last, so its end removes the holder and the clock
						// with it.
						if(num == 1)
						{
							overlay.removeView(countdownImageContainer);
						}
					}
					catch(Exception dontcare)
					{
					}
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					try
					{
						countdownImageContainer.removeView(img);
					}
					catch(Exception dontcare)
					{
					}
					
					try
					{
						if(num == 1)
						{
							overlay.removeView(countdownImageContainer);
						}
					}
					catch(Exception dontcare)
					{
					}
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
					// nothing
				}
			});
			
			final ObjectAnimator oa3 = ObjectAnimator.ofFloat(img, View.ALPHA, 1.0f, 0.0f);
			oa3.setDuration(600);
			
			if(num == 1)
			{
				// The last number: the clock icon moves to the target area, scaling as it goes
				float ratio = targetView.width()*1.0f/(overlay.getWidth()*0.5f);
				// Example: on a 1000 px wide overlay the clock is 500 px. A 100 px wide target
				// gives ratio 0.2. With target left 800, the X offset is 800 - 450 = 350, which
				// moves the clock's centre from 500 to 850, the target's centre.
				final ObjectAnimator oa5 = ObjectAnimator.ofFloat(fire, View.SCALE_X, 1.0f,ratio);
				oa5.setInterpolator(new DecelerateInterpolator(1.5f));
				oa5.setDuration(1000);
				final ObjectAnimator oa6 = ObjectAnimator.ofFloat(fire, View.SCALE_Y, 1.0f, ratio);
				oa6.setInterpolator(new DecelerateInterpolator(1.5f));
				oa6.setDuration(1000);
				// Moves the clock's centre onto the target's centre: the offset equals
				// left + width/2 - overlayWidth/2.
				final ObjectAnimator oa7 = ObjectAnimator.ofFloat(fire, View.TRANSLATION_X, 0, targetView.left-(overlay.getWidth()-targetView.width())/2);
				oa7.setInterpolator(new DecelerateInterpolator(1.5f));
				oa7.setDuration(1000);
				ObjectAnimator oa8 = ObjectAnimator.ofFloat(fire, View.TRANSLATION_Y,0, targetView.top - (overlay.getHeight()-targetView.height())/2);
				oa8.setInterpolator(new DecelerateInterpolator(1.5f));
				oa8.setDuration(1000);
				
				// playTogether starts the clock's scale and move with the fade oa3, and
				// playSequentially puts oa3 after the grow, so the clock leaves once digit 1 has
				// finished growing.
				set.playTogether(oa3,oa5,oa6,oa7,oa8);
				set.playSequentially(oa1,oa3);
			}
			else{
				set.playSequentially(oa1,oa3);
			}
			
			// Delays are 600 ms for 3, 1600 for 2 and 2600 for 1. Each set lasts 1000 + 600 ms, so
			// one digit starts growing just as the one before begins to fade.
			MiscUtils.postToMainHandlerDelayed(new Runnable() {

				@Override
				public void run() {
					set.start();
				}
			}, (3-num)*1000+600);
		}
	}
	
	
	/**
	 * Digits 0 to 9 map to their number_point drawables.
	 */
	static HashMap<Integer, Integer> digitImages = new HashMap<Integer, Integer>()
	{	
		{
			put(0, DrawableIds.number_point_0);
			put(1, DrawableIds.number_point_1);
			put(2, DrawableIds.number_point_2);
			put(3, DrawableIds.number_point_3);
			put(4, DrawableIds.number_point_4);
			put(5, DrawableIds.number_point_5);
			put(6, DrawableIds.number_point_6);
			put(7, DrawableIds.number_point_7);
			put(8, DrawableIds.number_point_8);
			put(9, DrawableIds.number_point_9);
		}
	};
		
	/**
	 * Only 1 to 3 are mapped, matching the countdown loop.
	 */
	static HashMap<Integer, Integer> largeDigitImages = new HashMap<Integer, Integer>()
	{
		{	
			put(1, DrawableIds.number_point_1_large);
			put(2, DrawableIds.number_point_2_large);
			put(3, DrawableIds.number_point_3_large);
		}
	};
		
	/**
	 * Keys 0 to 5 map to the six number_fire drawables in order.
	 */
	static HashMap<Integer, Integer> fireImages = new HashMap<Integer, Integer>()
	{
		{
			put(0, DrawableIds.number_fire_01);
			put(1, DrawableIds.number_fire_02);
			put(2, DrawableIds.number_fire_03);
			put(3, DrawableIds.number_fire_04);
			put(4, DrawableIds.number_fire_05);
			put(5, DrawableIds.number_fire_06);
		}
	};
}
