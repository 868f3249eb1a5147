package apimodule;

import app.sync.SyncConfig;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideRetrofitFactory {

  /**
   * Builds with the Moshi converter and the RxJava2 call adapter; the base URL must end in a
   * slash.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Moshi moshi, SyncConfig serverConfig,
      String baseUrl) {
    // The base URL setting is the server's root, the same one SyncConfig gives the download paths.
    return Preconditions.checkNotNullFromProvides(ApiModule.createRetrofit(okHttpClient, moshi, baseUrl));
  }
}
