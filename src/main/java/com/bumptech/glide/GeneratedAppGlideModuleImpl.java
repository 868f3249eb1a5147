/*
 * Forwards each Glide configuration callback to one MainGlideModule instance created when Glide
 * constructs this class, so options and component registrations come only from that module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import de.miritra.brarator.network.MainGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hands Glide the app's module (MainGlideModule), which Glide looks up under this name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MainGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MainGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules declared in the manifest is left to the wrapped module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no discovered module class is filtered out.
    return Collections.emptySet();
  }
}
