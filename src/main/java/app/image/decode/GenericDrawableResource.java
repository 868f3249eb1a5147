/*
 * Wraps any non-null Drawable and returns null for null input. Its b() does nothing.
 */
package app.image.decode;

import android.graphics.drawable.Drawable;

import v1.v_2;

final class GenericDrawableResource extends DrawableResource<Drawable> {
  private GenericDrawableResource(Drawable drawable) {
    super(drawable);
  }

  static v_2<Drawable> wrap(Drawable drawable) {
    if (drawable != null) {
      return new GenericDrawableResource(drawable);
    } else {
      return null;
    }
  }

  @Override
  public void b() {}

  @Override
  public int c() {
    // Example: 20 by 10 gives 800. Width -1 (no intrinsic size) with height 10 gives -40, which is
    // clamped to 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public Class<Drawable> d() {
    return (Class<Drawable>) drawable.getClass();
  }
}
