/*
 * Wraps another Drawable and forwards nearly all drawing, sizing, state, tint and hotspot calls to
 * it. The wrapper registers itself as the inner drawable's callback, so invalidate and schedule
 * requests from the inner one are re-raised through the wrapper's own callback to whatever hosts
 * it. Bounds and level changes reach the inner drawable through onBoundsChange and onLevelChange.
 * Most methods dereference drawable directly, so it must be non-null while the wrapper is in use.
 */
package wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class WrappedDrawable extends Drawable implements Drawable.Callback {

    private Drawable drawable;

    /**
     * Wraps a drawable with a callback
     */
    public WrappedDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Clears the old drawable's callback so it stops reporting to this wrapper before the new one
     * is hooked up; the constructor goes through here, so the link exists from the start.
     */
    public void setDrawable(Drawable newDrawable) {
        Drawable oldDrawable = drawable;
        if (oldDrawable != null) {
            oldDrawable.setCallback(null);
        }

        drawable = newDrawable;
        if (newDrawable != null) {
            newDrawable.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return drawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    public int getOpacity() {
        return drawable.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return drawable.getPadding(rect);
    }

    public int[] getState() {
            return drawable.getState();
    }

    public Region getTransparentRegion() {
            return drawable.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper, which passes the request on to the
     * wrapper's own callback.
     */
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
            // DrawableCompat covers API levels where these Drawable methods are missing on the
            // platform.
            return DrawableCompat.isAutoMirrored(drawable);
    }

    public boolean isStateful() {
            return drawable.isStateful();
    }

    public void jumpToCurrentState() {
            drawable.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    protected boolean onLevelChange(int level) {
        // Returns whether the inner drawable's appearance changed with the level, which tells the
        // caller to redraw.
        return drawable.setLevel(level);
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Schedules through the wrapper's own callback so the inner drawable's animations run via
        // the host.
        scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
                DrawableCompat.setAutoMirrored(drawable, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    public void setFilterBitmap(boolean filterBitmap) {
        drawable.setFilterBitmap(filterBitmap);
    }

    public void setHotspot(float x, float y) {
                DrawableCompat.setHotspot(drawable, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
                DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    /**
     * Only the inner drawable's state is set; getState also reads from it.
     */
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    public void setTint(int tintColor) {
                DrawableCompat.setTint(drawable, tintColor);
    }

    public void setTintList(ColorStateList tint) {
                DrawableCompat.setTintList(drawable, tint);
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
            DrawableCompat.setTintMode(drawable, tintMode);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

}
