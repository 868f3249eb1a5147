/*
 * Keeps one Android Context and exposes it only to code in this package.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {
  private final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

  Context getContext() {
    return context;
  }
}
