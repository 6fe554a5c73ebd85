/*
 * Resolves colors, color state lists, dimensions, drawables and integers through a name prefix.
 * For a resource id it builds the prefix plus the entry name, looks that name up in the app
 * package, and returns the found resource or else the one for the original id. One lazily created
 * instance holds the prefix, the context's resources and a list of Runnable listeners. setPrefix
 * and setEnabled change the prefix, and setPrefix runs every listener after a real change. The
 * isTheme-based queries match only prefixes in the exact form setEnabled builds from getThemeName.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.App;
import app.settings.GamePreferences;

public class ThemeManager {
   /**
    * Created by the first getInstance call and kept in this static field; the constructor reads
    * App.context, so the first call needs a usable context there.
    */
   private static ThemeManager instance;
   private Context context;
   /**
    * Callbacks run by setPrefix; every access in this class locks on the list itself.
    */
   List<Runnable> listeners;
   private String packageName;
   /**
    * Empty means unthemed; setPrefix turns null into empty, and hasNoPrefix still treats null as
    * empty.
    */
   String prefix;
   /**
    * Captured once by init; themed lookups use this copy, while the fallbacks ask the context
    * again.
    */
   private Resources resources;

   private ThemeManager() {
      this.prefix = "";
      this.listeners = new ArrayList<>();
      this.context = App.context;
      this.init();
   }

   public static ThemeManager getInstance() {
      if (instance == null) {
         instance = new ThemeManager();
      }

      return instance;
   }

   /** Name of the themed variant of a resource: the current prefix followed by the entry name. */
   private String resourceName(int id) {
      // getResourceEntryName throws for an unknown id, including 0; the callers here catch that
      // and fall back.
      String entryName = this.context.getResources().getResourceEntryName(id);
      StringBuilder builder = new StringBuilder();
      // With prefix "theme3_" and entry "board_bg" the result is "theme3_board_bg"; with an empty
      // prefix it is just the entry name.
      builder.append(this.prefix);
      builder.append(entryName);
      return builder.toString();
   }

   private void init() {
      this.resources = this.context.getResources();
      this.packageName = this.context.getPackageName();
   }

   /**
    * Equal listeners are stored once, so adding the same Runnable twice still runs it once per
    * change.
    */
   public void addListener(Runnable listener) {
      synchronized (this.listeners) {
         if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
         }
      }
   }

   public void removeListener(Runnable listener) {
      synchronized (this.listeners) {
         this.listeners.remove(listener);
      }
   }

   public int getColor(int id) {
      // 0 is what getIdentifier returns for no match, not a resource id, so it is answered without
      // any lookup; the other getters with a zero check do the same.
      if (id == 0) {
         return 0;
      } else {
         Resources res;
         UiResources uiResources;
         try {
            String name = this.resourceName(id);
            // Searches the color resources of the app package; 0 means the theme has no variant,
            // and the original id is used.
            int themedId = this.resources.getIdentifier(name, "color", this.packageName);
            if (themedId != 0) {
               // With a prefix set, the cast assumes the stored resources are a UiResources. Its
               // Compat getter reads the wrapped base resources, so the lookup does not loop back
               // here through UiResources.getColor.
               if (!this.hasNoPrefix()) {
                  res = this.resources;
                  uiResources = (UiResources)res;
                  return uiResources.getColorCompat(themedId, (Resources.Theme)null);
               }

               // With an empty prefix the name is the plain entry name, so getIdentifier found the
               // original resource itself.
               res = this.resources;
               return res.getColor(themedId);
            }

            // The Compat getter is used when the context's resources are a UiResources, so the
            // call does not re-enter this method.
            res = this.context.getResources();
            if (res instanceof UiResources) {
               uiResources = (UiResources)res;
               return uiResources.getColorCompat(id, (Resources.Theme)null);
            }

            return res.getColor(id);
         } catch (Exception e) {
            Log.d("ThemeMgr", e.getMessage());
            res = this.context.getResources();
         }

         if (res instanceof UiResources) {
            uiResources = (UiResources)res;
            return uiResources.getColorCompat(id, (Resources.Theme)null);
         } else {
            return res.getColor(id);
         }
      }
   }

   public ColorStateList getColorStateList(int id) {
      if (id == 0) {
         return null;
      } else {
         Resources res;
         UiResources uiResources;
         try {
            String name = this.resourceName(id);
            int themedId = this.resources.getIdentifier(name, "color", this.packageName);
            if (themedId != 0) {
               if (!this.hasNoPrefix()) {
                  res = this.resources;
                  uiResources = (UiResources)res;
                  return uiResources.getColorStateListCompat(themedId, (Resources.Theme)null);
               }

               res = this.resources;
               return res.getColorStateList(themedId);
            }

            res = this.context.getResources();
            if (res instanceof UiResources) {
               uiResources = (UiResources)res;
               return uiResources.getColorStateListCompat(id, (Resources.Theme)null);
            }

            return res.getColorStateList(id);
         } catch (Exception e) {
            Log.d("ThemeMgr", e.getMessage());
            res = this.context.getResources();
         }

         if (res instanceof UiResources) {
            uiResources = (UiResources)res;
            return uiResources.getColorStateListCompat(id, (Resources.Theme)null);
         } else {
            return res.getColorStateList(id);
         }
      }
   }

   public float getDimension(int id) {
      if (id == 0) {
         return 0.0F;
      } else {
         Resources res;
         UiResources uiResources;
         try {
            String name = this.resourceName(id);
            int themedId = this.resources.getIdentifier(name, "dimen", this.packageName);
            if (themedId != 0) {
               if (!this.hasNoPrefix()) {
                  res = this.resources;
                  uiResources = (UiResources)res;
                  return uiResources.getDimensionCompat(themedId);
               }

               res = this.resources;
               return res.getDimension(themedId);
            }

            res = this.context.getResources();
            if (res instanceof UiResources) {
               uiResources = (UiResources)res;
               return uiResources.getDimensionCompat(id);
            }

            return res.getDimension(id);
         } catch (Exception e) {
            Log.d("ThemeMgr", e.getMessage());
            res = this.context.getResources();
         }

         if (res instanceof UiResources) {
            uiResources = (UiResources)res;
            return uiResources.getDimensionCompat(id);
         } else {
            return res.getDimension(id);
         }
      }
   }

   public Drawable getDrawable(int id) {
      Drawable drawable;
      Resources res;
      UiResources uiResources;
      // There is no zero check: an id of 0 fails at the entry-name lookup and again in the
      // fallback, whose exception is not caught here.
      try {
         String name = this.resourceName(id);
         int themedId = this.resources.getIdentifier(name, "drawable", this.packageName);
         if (themedId != 0) {
            if (!this.hasNoPrefix()) {
               res = this.resources;
               uiResources = (UiResources)res;
               drawable = uiResources.getDrawableCompat(themedId, (Resources.Theme)null);
            } else {
               res = this.resources;
               drawable = res.getDrawable(themedId);
            }
         } else {
            res = this.context.getResources();
            if (res instanceof UiResources) {
               uiResources = (UiResources)res;
               drawable = uiResources.getDrawableCompat(id, (Resources.Theme)null);
            } else {
               drawable = res.getDrawable(id);
            }
         }
      } catch (Exception e) {
         Log.d("ThemeMgr", e.getMessage());
         res = this.context.getResources();
         if (res instanceof UiResources) {
            uiResources = (UiResources)res;
            drawable = uiResources.getDrawableCompat(id, (Resources.Theme)null);
         } else {
            drawable = res.getDrawable(id);
         }
      }

      if (drawable != null) {
         // ORs the value 8 into the drawable's changing configurations, keeping the bits it
         // already reports.
         drawable.setChangingConfigurations(drawable.getChangingConfigurations() | 8);
      }

      return drawable;
   }

   /**
    * Gives the themed drawable's id when a prefix is set and the variant exists, else the input
    * id; unlike getDrawable it loads nothing, and any exception keeps the input id.
    */
   public int resolveDrawableId(int id) {
      try {
         if (!this.hasNoPrefix()) {
            String name = this.resourceName(id);
            int themedId = this.resources.getIdentifier(name, "drawable", this.packageName);
            // getIdentifier gives 0 for a missing name, so only a positive result replaces the
            // input.
            if (themedId > 0) {
               id = themedId;
            }
         }
      } catch (Exception e) {
         // keep the original id
      }

      return id;
   }

   public int getInteger(int id) {
      if (id == 0) {
         return 0;
      } else {
         Resources res;
         UiResources uiResources;
         try {
            String name = this.resourceName(id);
            int themedId = this.resources.getIdentifier(name, "integer", this.packageName);
            if (themedId != 0) {
               if (!this.hasNoPrefix()) {
                  res = this.resources;
                  uiResources = (UiResources)res;
                  return uiResources.getIntegerCompat(themedId);
               }

               res = this.resources;
               return res.getInteger(themedId);
            }

            res = this.context.getResources();
            if (res instanceof UiResources) {
               uiResources = (UiResources)res;
               return uiResources.getIntegerCompat(id);
            }

            return res.getInteger(id);
         } catch (Exception e) {
            // Unlike the other getters, this catch retries with the original id without logging.
            res = this.context.getResources();
         }

         if (res instanceof UiResources) {
            uiResources = (UiResources)res;
            return uiResources.getIntegerCompat(id);
         } else {
            return res.getInteger(id);
         }
      }
   }

   public void setPrefix(String prefix) {
      // Skips the update when both the current and the new prefix are empty; the new one may be
      // null.
      if (this.prefix.length() != 0 || prefix != null && prefix.length() != 0) {
         // Compared ignoring case: current "theme2_" and new "THEME2_" count as equal, so nothing
         // changes and no listener runs. A null new prefix never matches, so it clears a non-empty
         // prefix.
         if (!this.prefix.equalsIgnoreCase(prefix)) {
            this.prefix = prefix;
            if (prefix == null) {
               this.prefix = "";
            }

            // Listeners run on the caller's thread while the list is locked; an exception from one
            // is printed and the rest still run.
            synchronized (this.listeners) {
               for (Runnable listener : this.listeners) {
                  try {
                     listener.run();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      }
   }

   public boolean hasNoPrefix() {
      return this.prefix == null || this.prefix.length() == 0;
   }

   /** The name of a theme, as analytics reports it; with "_" it is the prefix of its resources. */
   public String getThemeName(int theme) {
      // Theme 3 gives "theme3"; setEnabled appends "_" to make the prefix "theme3_".
      return "theme" + theme;
   }

   /**
    * Puts the saved theme's resources in force, with the dialog values that App takes from them.
    * At the screen's creation (false) nothing is drawn yet, so only a later call tells listeners.
    */
   public void setEnabled(boolean notify) {
      String saved = this.getThemeName(GamePreferences.getInstance().getCurrentTheme()) + "_";
      if (notify) {
         this.setPrefix(saved);
      } else {
         // Assigned directly, skipping setPrefix, so no listener runs and no case-insensitive
         // comparison is made.
         this.prefix = saved;
      }
      // Called in both branches after the prefix is updated, with the same builder as both
      // arguments.
      App.applyThemeBuilder(App.themeBuilder, App.themeBuilder);
   }

   /** True while the dark theme (theme 2) is on; controls are dimmed under it. */
   public boolean isDark() {
      return this.isTheme(2);
   }

   /** Board tiles cast a shadow when the theme's values ask for one. */
   public boolean isShadowEnabled() {
      // Reads a static flag on App and does not consult the prefix.
      return App.ThemeDrawableRes.shadowEnabled;
   }

   /** The dark theme draws light tiles with dark numbers. */
   public boolean isHighContrast() {
      return this.isDark();
   }

   private boolean isTheme(int theme) {
      // Exact, case-sensitive match: prefix "theme2_" makes isTheme(2) true, but a prefix
      // "THEME2_" set through setPrefix would not match.
      return this.prefix.equals(this.getThemeName(theme) + "_");
   }

   /** The gray theme (theme 4): the random-picture icon is grayed to match. */
   public boolean isGrayscaleMode() {
      return this.isTheme(4);
   }

   /** The sky theme (theme 6) lets the background show through its dialogs. */
   public boolean isTranslucent() {
      return this.isTheme(6);
   }

   /** The black theme (theme 5); with the dark and brown ones it has dark dialogs. */
   public boolean isBlack() {
      return this.isTheme(5);
   }

   /** The brown theme (theme 7). */
   public boolean isBrown() {
      return this.isTheme(7);
   }
}
