package app.image.decode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Loads drawables through AppCompat where possible and falls back to the framework resources.
 */
public final class ResourcesDrawableLoader {

  /**
   * Once NoClassDefFoundError is seen, the AppCompat path is skipped for the rest of the process.
   */
  private static volatile boolean useAppCompatLoader = true;

  public static Drawable loadDrawable(
      Context originalContext, int id, Resources.Theme theme) {
    return loadDrawableInternal(originalContext, originalContext, id, theme);
  }

  public static Drawable loadDrawableNoTheme(
      Context originalContext, Context resourcesContext, int id) {
    // A null theme means the fallback uses resourcesContext's theme.
    return loadDrawableInternal(originalContext, resourcesContext, id, null /* theme */);
  }

  private static Drawable loadDrawableInternal(
      Context originalContext,
      Context resourcesContext,
      int id,
      Resources.Theme theme) {
      // NoClassDefFoundError and NotFoundException fall through to the framework lookup.
      // IllegalStateException is rethrown when both contexts share a package.
      try {
        if (useAppCompatLoader) {
          return loadAppCompatDrawable(resourcesContext, id, theme);
        }
      } catch (NoClassDefFoundError e) {
        // androidx.appcompat is not available, stop trying it.
        useAppCompatLoader = false;
      } catch (IllegalStateException e) {
        // Only tolerated when the resources come from another package; otherwise rethrow.
        if (originalContext.getPackageName().equals(resourcesContext.getPackageName())) {
          throw e;
        }
        // Otherwise fall back to core framework resources lookup.
        return androidx.core.content.ContextCompat.e(resourcesContext, id);
      } catch (Resources.NotFoundException e) {
        // Fall back to the framework lookup below.
      }
    // A null theme is replaced by the resources context's theme.
    return loadFrameworkDrawable(
        resourcesContext, id, theme != null ? theme : resourcesContext.getTheme());
  }

  private static Drawable loadFrameworkDrawable(
      Context context, int id, Resources.Theme theme) {
    return androidx.core.content.res.ResourcesCompat.e(context.getResources(), id, theme);
  }

  private static Drawable loadAppCompatDrawable(Context context,
      int id, Resources.Theme theme) {
      // The wrapper applies the theme's configuration, so lookups resolve against that theme.
      if (theme != null) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
        themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
        context = themedContext;
      }
      return d.a_2.b(context, id);
  }
}
