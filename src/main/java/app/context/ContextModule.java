package app.context;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextModule implements Factory {

  public static Context provideContext(ContextHolder contextHolder) {
    // Fails at injection time if the holder was built with a null context.
    return Preconditions.requireNonNull(contextHolder.getContext());
  }
}
