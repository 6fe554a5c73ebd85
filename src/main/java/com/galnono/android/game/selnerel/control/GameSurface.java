/*
 * Draws the puzzle board on a translucent surface and turns touches into board drags.
 * surfaceCreated starts a RenderThread that holds this view, builds the BoardScene and posts a
 * relayout to run a few milliseconds later. surfaceDestroyed stops that thread and waits for it to
 * end. layoutBoard rebuilds every Tile from GameState, stores the board bounds in boardRect and
 * hands the new tile list back to GameState. Touch handling reads GameState flags and
 * BoardLayout.cellSize to decide whether a gesture drags a tile, starts a swipe, taps or cancels.
 */
package com.galnono.android.game.selnerel.control;

import app.util.MiscUtils;

import app.util.ResourceUtils;

import app.resources.ColorIds;

import app.theme.ThemeManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import effects.EffectManager;
import effects.TileAnimator;

import selnerel.core.BoardLayout;
import selnerel.core.GameState;
import selnerel.core.RenderThread;
import selnerel.core.Tile;

import render.BoardScene;

import settings.SettingsStore;

public class GameSurface extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Holds the board bounds plus BoardLayout.margin on each side; layoutBoard updates it in
	 * place, and touch handling uses it for hit tests.
	 */
	private RectF boardRect = new RectF();
	/**
	 * Null until surfaceCreated, so drawFrame, layoutBoard and touch handling all need the surface
	 * to exist first.
	 */
	private BoardScene boardScene;

	private RenderThread renderThread;
	private int backgroundColor = ResourceUtils.getColor(ColorIds.number_content_bg);

	private int downX, downY;
	private boolean dragging = false;
	private boolean inputEnabled = true;

	private Paint textPaint;
	private final TileAnimator tileAnimator = new TileAnimator();
	private Runnable refreshRunnable = () -> refreshLayout();

	public GameSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurface();
	}

	private void initSurface() {
		setZOrderMediaOverlay(true);
		getHolder().addCallback(this);
	}

	private void refreshLayout() {
		relayout();
	}

	public void drawFrame(Canvas canvas, long frameMs, String fpsInfo) {
		super.draw(canvas);
		// Every pixel is cleared to transparent before the scene and effects are drawn, so nothing
		// from the previous frame remains on the translucent surface.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		boardScene.draw(canvas, frameMs);

        EffectManager.getInstance().draw(canvas);
	}

	public void setInputEnabled(boolean on) {
		this.inputEnabled = on;
	}

	public void cancelPending() {
		if (GameState.isSelecting()) GameState.setSelecting(false);
	}

	public void relayoutWithHint() {
		layoutBoard(true);
	}

	public RectF getBoardRect() { return boardRect; }

	public void relayout() {
		layoutBoard(false);
	}

	/**
	 * With afterHint set, the selection flag is cleared first. The scene, settings and animator
	 * are then cleared before the rebuild, so each call starts from an empty scene.
	 */
	public void layoutBoard(boolean afterHint) {
		if (afterHint) {
			GameState.setSelecting(false);
		}

		BoardLayout.layout(getWidth(), getHeight());
		float margin = BoardLayout.margin;
		boardRect.set(
				BoardLayout.offsetX - margin,
				BoardLayout.offsetY - margin,
				BoardLayout.offsetX + BoardLayout.contentWidth + margin,
				BoardLayout.offsetY + BoardLayout.contentHeight + margin
		);

		boardScene.clearTiles();
		SettingsStore.flush();
		tileAnimator.clear();

		boolean shadowEnabled = ThemeManager.getInstance().isShadowEnabled();
		boolean highContrast = ThemeManager.getInstance().isHighContrast();
		// Inversion is always set to the opposite of high contrast.
		boolean inverted = !highContrast;

		int count = GameState.getTileCount();
		for (int idx = 0; idx < count; idx++) {
			int value = GameState.tileAt(idx);
			Tile tile = new Tile(value, idx);
			tile.setShadowEnabled(shadowEnabled);
			tile.setHighContrast(highContrast);
			tile.setInverted(inverted);
			// Only tiles with a positive value are animated; tiles with zero or negative values
			// are still added to the scene.
			if (value > 0) tileAnimator.add(tile);
			boardScene.addTile(tile);
		}
		// GameState receives the scene's tile list only after every tile has been added.
		GameState.setTileList(boardScene.getTiles());
		EffectManager.getInstance().update();
	}

	@Override
	public boolean isEnabled() {
		return inputEnabled;
	}

	public void resetSelection() {
		boardScene.cancelDrag();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true while input is disabled still consumes the touch, so views below the
		// surface never receive it.
		if (!inputEnabled) return true;
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				// A tile drag begins only when the down point is inside boardRect and also hits a
				// tile.
				dragging = boardRect.contains(x, y) && boardScene.hitTest(x, y);
				break;

			case MotionEvent.ACTION_MOVE:
				if (!GameState.isAnimating() && !GameState.isSaved()) {
					if (dragging) {
						boardScene.moveDrag(x, y, -1, false);
					} else {
						int dx = x - downX, dy = y - downY;
						// Example: a cellSize of 120 gives a 20 px threshold, so a move of dx 25,
						// dy 5 starts a swipe in the direction that MiscUtils.swipeDirection
						// returns.
						float threshold = BoardLayout.cellSize / 6f;
						if (Math.abs(dx) > threshold || Math.abs(dy) > threshold) {
							int dir = MiscUtils.swipeDirection(dx, dy);
							boardScene.startDrag(downX, downY, dir);
							event.setAction(MotionEvent.ACTION_CANCEL);
						}
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// A release that ends a tile drag skips the swipe and tap handling below.
				if (dragging) {
					break;
				}
				if (GameState.isSelecting()) GameState.setSelecting(false);

				int dx = x - downX, dy = y - downY;
				double distPx = Math.sqrt(dx * dx + dy * dy);
				// The release threshold is larger than the move threshold. With a cellSize of 100
				// it is 25 px, so a release at dx 18, dy 24 (30 px) counts as a swipe.
				float minSwipe = BoardLayout.cellSize / 4f;

				if (distPx > minSwipe && !GameState.isAnimating()) {
					int dir = MiscUtils.swipeDirection(dx, dy);
					boardScene.startDrag(downX, downY, dir);
				} else if (GameState.isAnimating() && boardRect.contains(x, y)) {
					// During an animation, a short release inside the board cancels the drag.
					boardScene.cancelDrag();
				} else if (!GameState.isSaved()) {
					// Otherwise a short release counts as a tap and is sent with direction -1 from
					// the down point, unless the game is saved.
					boardScene.startDrag(downX, downY, -1);
				}
				break;
		}
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		renderThread = new RenderThread(this, holder);
		// Layout runs before BoardScene is built. The scene receives the same boardRect object
		// that layoutBoard later updates with set.
		BoardLayout.layout(getWidth(), getHeight());
		boardScene = new BoardScene(boardRect);

		try {
			renderThread.setRunning(true);
			renderThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		textPaint = new Paint();
		textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		textPaint.setTextSize(BoardLayout.textSize * 0.75f);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(Color.RED);
		
		// Any relayout still pending from an earlier surface is removed first, so only one is
		// queued, to run 5 ms after this call.
		MiscUtils.removeFromMainHandler(refreshRunnable);
		MiscUtils.postToMainHandlerDelayed(refreshRunnable, 5);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		renderThread.setRunning(false);
		// join is retried after each interruption, so this call blocks until the render thread has
		// ended and only then clears the field.
		while (retry) {
			try {
				renderThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		renderThread = null;
	}
}
