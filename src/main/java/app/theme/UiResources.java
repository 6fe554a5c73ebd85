/*
 * A Resources subclass that sends lookups of app resources through ThemeManager while a prefix is
 * set, and keeps the original Resources for direct reads. Instances are shared per base object
 * through a static cache. The overridden getters pass non-framework ids to ThemeManager, which
 * reads its themed variant back through the Compat methods. Those methods go straight to the base
 * object, so the two classes do not call each other in a loop.
 */
package app.theme;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;

import app.util.SdkVersion;

public class UiResources extends Resources {
   /**
    * Keyed by the base object's hashCode and guarded by locking on the map itself.
    */
   public static SparseArray<UiResources> cache = new SparseArray<>();
   /**
    * Static, so it reflects the most recently built instance that had a configuration.
    */
   public static boolean isXLargeScreen;
   private Resources baseResources;

   private UiResources(Resources base) {
      super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
      this.baseResources = base;
      Configuration configuration = base.getConfiguration();
      if (configuration != null) {
         boolean xLarge;
         // Masks screenLayout with 15 and compares the result with 4.
         if ((configuration.screenLayout & 15) == 4) {
            xLarge = true;
         } else {
            xLarge = false;
         }

         isXLargeScreen = xLarge;
      }

      this.updateConfiguration(configuration, base.getDisplayMetrics());
   }

   public static UiResources getInstance(Resources resources) {
      synchronized (cache) {
         // The first request for a base object builds and caches the wrapper; later requests reuse
         // it until clearCache.
         UiResources instance = cache.get(resources.hashCode());
         if (instance == null) {
            instance = new UiResources(resources);
            cache.put(resources.hashCode(), instance);
         }

         return instance;
      }
   }

   public static void clearCache() {
      synchronized (cache) {
         cache.clear();
      }
   }

   public int getColorCompat(int id, Theme theme) throws NotFoundException {
      // Below API 23 only the one-argument getColor exists, so the theme is ignored there.
      if (SdkVersion.sdkInt() < 23) {
         id = this.baseResources.getColor(id);
      } else {
         id = this.baseResources.getColor(id, theme);
      }

      return id;
   }

   public ColorStateList getColorStateListCompat(int id, Theme theme) throws NotFoundException {
      return SdkVersion.sdkInt() < 23 ? this.baseResources.getColorStateList(id) : this.baseResources.getColorStateList(id, theme);
   }

   public float getDimensionCompat(int id) throws NotFoundException {
      return this.baseResources.getDimension(id);
   }

   public Drawable getDrawableCompat(int id, Theme theme) throws NotFoundException {
      // Below API 21 the theme argument is ignored.
      return SdkVersion.sdkInt() < 21 ? this.baseResources.getDrawable(id) : this.baseResources.getDrawable(id, theme);
   }

   public int getIntegerCompat(int id) throws NotFoundException {
      return this.baseResources.getInteger(id);
   }

   // Framework resources (package id 0x01) are never themed.
   @Override
   public int getColor(int id) throws NotFoundException {
      // ThemeManager calls back into getColorCompat rather than this method, so a themed lookup
      // ends at the base resources.
      if (id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix()) {
         return ThemeManager.getInstance().getColor(id);
      }

      return this.getColorCompat(id, (Theme)null);
   }

   @Override
   public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
      ColorStateList colors;
      if (id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix()) {
         // The theme argument is not passed on when the themed path is taken.
         colors = ThemeManager.getInstance().getColorStateList(id);
      } else {
         colors = this.getColorStateListCompat(id, theme);
      }

      return colors;
   }

   @Override
   public float getDimension(int id) throws NotFoundException {
      float dimension;
      if (id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix()) {
         dimension = ThemeManager.getInstance().getDimension(id);
      } else {
         dimension = this.getDimensionCompat(id);
      }

      return dimension;
   }

   @Override
   public Drawable getDrawable(int id) throws NotFoundException {
      Drawable drawable;
      try {
         if (id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix()) {
            drawable = ThemeManager.getInstance().getDrawable(id);
         } else {
            drawable = this.getDrawableCompat(id, (Theme)null);
         }
      } catch (OutOfMemoryError e) {
         Log.e("UiResources", e.getMessage(), e);
         drawable = null;
      }

      return drawable;
   }

   @Override
   public int getInteger(int id) throws NotFoundException {
      int value;
      if (id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix()) {
         value = ThemeManager.getInstance().getInteger(id);
      } else {
         value = this.getIntegerCompat(id);
      }

      return value;
   }

   @Override
   public int getColor(int id, Theme theme) throws NotFoundException {
      // As in the one-argument form, the themed path ignores the theme argument.
      return id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix() ? ThemeManager.getInstance().getColor(id) : this.getColorCompat(id, theme);
   }

   @Override
   public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
      return id >>> 24 != 1 && !ThemeManager.getInstance().hasNoPrefix() ? ThemeManager.getInstance().getDrawable(id) : this.getDrawableCompat(id, theme);
   }
}
