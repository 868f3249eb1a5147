package pushmodule;

import java.util.Collections;
import java.util.Set;

import dagger.internal.Preconditions;
import handlers.CancellationPredicate;

public final class ProvideDismissHandlersFactory {

  /**
   * No notification of the app asks for work on dismissal, so the set starts empty.
   */
  public static Set<CancellationPredicate> provideDismissHandlers() {
    // A typed empty set; the null check can never throw for it.
    return Preconditions.checkNotNullFromProvides(Collections.<CancellationPredicate>emptySet());
  }
}
