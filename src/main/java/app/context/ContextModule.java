/*
 * Supplies the Context held by a ContextHolder. get() delegates to the static provideContext, so
 * the instance path and the static path return the same held Context.
 */
package app.context;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextModule implements Factory {

  private final ContextHolder contextHolder;

  public ContextModule(ContextHolder contextHolder) {
    this.contextHolder = contextHolder;
  }

  @Override
  public Context get() {
    return provideContext(contextHolder);
  }

  public static Context provideContext(ContextHolder contextHolder) {
    return Preconditions.requireNonNull(contextHolder.getContext());
  }
}
