/*
 * Wraps a LayoutInflater so that, while ThemeManager has a prefix, views built from layout XML get
 * their colors and drawables replaced by the themed variants. The constructor installs a Factory
 * on the wrapped inflater. That factory creates each view itself, then applyTint reads the
 * resource ids named in the view's attributes, directly or through its style, and sets
 * ThemeManager's results on the view. inflate hands work to the wrapped inflater, so the factory
 * sees each element it parses. With no prefix, from returns the plain inflater and the factory
 * declines every view.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public class TintingInflater extends LayoutInflater {
   static final int[] backgroundAttrs;
   static final int[] buttonAttrs;
   private LayoutInflater inflater;
   /**
    * Returning null from onCreateView lets the inflater create the view its usual way.
    */
   private Factory factory = new Factory() {
      @Override
      public View onCreateView(String name, Context context, AttributeSet attrs) {
         // Checked for each view, so layouts inflated after the prefix is cleared are built
         // untouched, even by an existing TintingInflater.
         if (ThemeManager.getInstance().hasNoPrefix()) {
            return null;
         } else {
            View view = null;
            // 46 is '.', so the name has no package yet
            if (-1 == name.indexOf(46)) {
               // Short names such as "Button" are tried in each package in turn,
               // "android.widget.Button" first; the first class that loads wins.
               for (String viewPackage : TintingInflater.viewPackages) {
                  try {
                     view = TintingInflater.this.inflater.createView(name, viewPackage, attrs);
                     if (view != null) {
                        break;
                     }
                  } catch (ClassNotFoundException | InflateException e) {
                     // try the next package
                  }
               }
            }

            // Fully qualified names, and short names that no package matched, are created without
            // a prefix; a failure returns null so the inflater tries on its own.
            if (view == null) {
               try {
                  view = TintingInflater.this.inflater.createView(name, (String)null, attrs);
               } catch (InflateException e) {
                  return null;
               } catch (ClassNotFoundException e) {
                  return null;
               }
            }

            if (view != null) {
               try {
                  return TintingInflater.this.applyTint(view, attrs);
               } catch (TintException e) {
                  // rethrow always throws, so this throw never runs; it only lets the block end
                  // without a return value.
                  throw this.<RuntimeException>rethrow(e);
               }
            } else {
               return view;
            }
         }
      }

      /** Rethrows a checked exception without declaring it. */
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast is erased at run time, so the original checked exception object propagates
         // unwrapped.
         throw (T)thrown;
      }
   };
   static final int[] progressDrawableAttrs;
   private static final String[] viewPackages;
   static final int[] textColorAttrs;
   static final int[] textColorHighlightAttrs;
   static final int[] textColorHintAttrs;
   static final int[] thumbAttrs;
   static final int[] trackAttrs;

   static {
      // Search order the factory uses for short view names.
      viewPackages = new String[]{"android.widget.", "android.webkit.", "android.app.", "android.view."};
      textColorAttrs = new int[]{android.R.attr.textColor};
      textColorHintAttrs = new int[]{android.R.attr.textColorHint};
      textColorHighlightAttrs = new int[]{android.R.attr.textColorHighlight};
      backgroundAttrs = new int[]{android.R.attr.background};
      progressDrawableAttrs = new int[]{android.R.attr.progressDrawable};
      buttonAttrs = new int[]{android.R.attr.button};
      thumbAttrs = new int[]{android.R.attr.thumb};
      trackAttrs = new int[]{android.R.attr.track};
   }

   public TintingInflater(LayoutInflater original, Context context) {
      super(original, context);
      this.inflater = original;
      // LayoutInflater accepts a factory only once, so one is installed only when the wrapped
      // inflater has neither kind; otherwise this class adds no tinting.
      if (original.getFactory() == null && this.inflater.getFactory2() == null) {
         this.inflater.setFactory(this.factory);
      }

   }

   /**
    * A direct reference in the android-namespace attribute wins; a literal value such as a hex
    * color yields 0. Only then, and only if the element names a style and an attribute array is
    * given, the style is read through obtainStyledAttributes, whose single entry is at index 0.
    * Returns 0 when nothing is found.
    */
   private int resolveResourceId(AttributeSet attrs, String attrName, boolean hasStyle, int[] styleAttrs) {
      int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", attrName, 0);
      if (resId == 0 && hasStyle && styleAttrs != null) {
         TypedArray array = this.getContext().obtainStyledAttributes(attrs, styleAttrs);
         if (array != null) {
            if (array.getIndexCount() > 0) {
               resId = array.getResourceId(0, 0);
            }

            // TypedArrays must be recycled after use.
            array.recycle();
         }
      }

      return resId;
   }

   public static LayoutInflater from(Context context) {
      LayoutInflater inflater = LayoutInflater.from(context);
      if (ThemeManager.getInstance().hasNoPrefix()) {
         return inflater;
      } else {
         // An inflater that is already a TintingInflater is returned as is, avoiding a double
         // wrap. Otherwise a clone is wrapped, so any factory the constructor installs goes on the
         // clone and not on the inflater LayoutInflater.from returned.
         return (LayoutInflater)(inflater instanceof TintingInflater ? inflater : new TintingInflater(inflater.cloneInContext(context), context));
      }
   }

   @Override
   public TintingInflater cloneInContext(Context context) {
      // As in from(): the new context's own inflater is cloned and wrapped, so inflation and the
      // factory work in that context and its theme.
      return new TintingInflater(LayoutInflater.from(context).cloneInContext(context), context);
   }

   protected View applyTint(View view, AttributeSet attrs) throws TintException {
      boolean hasStyle;
      // Only an explicit style on the element lets resolveResourceId look beyond the direct
      // attributes.
      if (attrs.getStyleAttribute() != 0) {
         hasStyle = true;
      } else {
         hasStyle = false;
      }

      int resId;
      if (view instanceof ImageView) {
         ImageView imageView = (ImageView)view;
         // An ImageView's src is read only from the direct attribute, never from a style.
         resId = this.resolveResourceId(attrs, "src", false, (int[])null);
         if (resId != 0) {
            imageView.setImageDrawable(ThemeManager.getInstance().getDrawable(resId));
         }
      } else if (view instanceof TextView) {
         TextView textView = (TextView)view;
         resId = this.resolveResourceId(attrs, "textColor", hasStyle, textColorAttrs);
         if (resId != 0) {
            // The TextView already holds the colors parsed from XML; when they vary by state the
            // whole themed list is set, otherwise a single themed color.
            if (textView.getTextColors().isStateful()) {
               textView.setTextColor(ThemeManager.getInstance().getColorStateList(resId));
            } else {
               textView.setTextColor(ThemeManager.getInstance().getColor(resId));
            }
         }

         resId = this.resolveResourceId(attrs, "textColorHighlight", hasStyle, textColorHighlightAttrs);
         if (resId != 0) {
            textView.setHighlightColor(ThemeManager.getInstance().getColor(resId));
         }

         resId = this.resolveResourceId(attrs, "textColorHint", hasStyle, textColorHintAttrs);
         if (resId != 0) {
            textView.setHintTextColor(ThemeManager.getInstance().getColor(resId));
         }

         // CompoundButton and Switch are TextView subclasses, so their extra drawables are handled
         // inside this branch.
         if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton)view;
            resId = this.resolveResourceId(attrs, "button", hasStyle, buttonAttrs);
            if (resId != 0) {
               button.setButtonDrawable(ThemeManager.getInstance().getDrawable(resId));
            }

            if (view instanceof Switch) {
               Switch switchView = (Switch)view;
               resId = this.resolveResourceId(attrs, "thumb", hasStyle, thumbAttrs);
               if (resId != 0) {
                  switchView.setThumbDrawable(ThemeManager.getInstance().getDrawable(resId));
               }

               resId = this.resolveResourceId(attrs, "track", hasStyle, trackAttrs);
               if (resId != 0) {
                  switchView.setTrackDrawable(ThemeManager.getInstance().getDrawable(resId));
               }
            }
         }
      } else if (view instanceof ProgressBar) {
         ProgressBar progressBar = (ProgressBar)view;
         resId = this.resolveResourceId(attrs, "progressDrawable", hasStyle, progressDrawableAttrs);
         if (resId != 0) {
            progressBar.setProgressDrawable(ThemeManager.getInstance().getDrawable(resId));
         }

         if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar)view;
            resId = this.resolveResourceId(attrs, "thumb", hasStyle, thumbAttrs);
            if (resId != 0) {
               seekBar.setThumb(ThemeManager.getInstance().getDrawable(resId));
            }
         }
      }

      // Runs for every view type, after the type-specific attributes.
      resId = this.resolveResourceId(attrs, "background", hasStyle, backgroundAttrs);
      if (resId != 0) {
         // A plain color background is replaced by the themed color value, and any other
         // background by the themed drawable.
         if (view.getBackground() != null && view.getBackground() instanceof ColorDrawable) {
            view.setBackgroundColor(ThemeManager.getInstance().getColor(resId));
         } else {
            view.setBackground(ThemeManager.getInstance().getDrawable(resId));
         }
      }

      return view;
   }

   @Override
   public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
      // Delegates to the wrapped inflater, whose factory, when this class installed it, tints each
      // view.
      return this.inflater.inflate(resource, root, attachToRoot);
   }

   class TintException extends Exception {
   }
}
