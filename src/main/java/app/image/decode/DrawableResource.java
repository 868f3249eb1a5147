/*
 * Holds a drawable that is passed through o2.k_2.d in the constructor. get returns a new drawable
 * from its constant state when one exists, and otherwise returns the stored instance. a() prepares
 * the backing bitmap for drawing, but only for BitmapDrawable and g2.c_2.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import v1.r_2;
import v1.v_2;

/**
 * A resource that wraps a {@link Drawable}.
 *
 * @param <T> The type of drawable the resource wraps.
 */
public abstract class DrawableResource<T extends Drawable> implements v_2<T>, r_2 {
  protected final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = o2.k_2.d(drawable);
  }

  @Override
  public final T get() {
    // When there is a constant state, each caller gets its own Drawable sharing that state, so
    // changing bounds or alpha does not affect other callers. When there is none, all callers
    // share one instance.
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void a() {
    Bitmap bitmap;
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof g2.c_2) {
      bitmap = ((g2.c_2) drawable).e();
    } else {
      // Any other drawable type is left untouched.
      return;
    }
    bitmap.prepareToDraw();
  }
}
