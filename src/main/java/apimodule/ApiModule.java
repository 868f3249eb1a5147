package apimodule;

import android.content.Context;
import android.net.Uri;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.squareup.moshi.Moshi;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import app.api.HeaderInterceptor;
import app.api.LoggingInterceptor;
import app.api.UriAdapter;
import app.api.UuidAdapter;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The network module: Moshi, the HTTP clients, Retrofit and the limits the screens share.
 */
public abstract class ApiModule {

  /**
   * The server's base URL is a setting: the system property "server.baseUrl" (the tests and the
   * start command point it at the stand-in server). Unset, the placeholder host stands.
   */
  static final String BASE_URL_PROPERTY = "server.baseUrl";

  static final String PLACEHOLDER_BASE_URL = "https://sync-crm.example/";

  /**
   * With "appupdate.fake" set to true, updates come from the app-update library's fake manager
   * instead of the Play Store.
   */
  static final String FAKE_APP_UPDATE_PROPERTY = "appupdate.fake";

  /** Sent as X-Accept-Version. */
  static final String API_VERSION = "1";

  static final int RECENT_ITEM_LIMIT = 3;

  /** Hours a past event stays in the information lists. */
  static final int INFORMATION_LIMIT = 24;

  /**
   * A count of attachments per enquiry, separate from the two byte limits below.
   */
  static final int MAX_ATTACHMENTS = 5;

  /** All attachments of an enquiry together, in bytes. */
  static final int MAX_ATTACHMENT_SIZE = 20 * 1024 * 1024;

  /** One attachment, in bytes. */
  static final int MAX_IMAGE_SIZE = 10 * 1024 * 1024;

  static String baseUrl() {
    String url = System.getProperty(BASE_URL_PROPERTY, PLACEHOLDER_BASE_URL);
    // Retrofit resolves the service paths against a base URL that ends in a slash
    return url.endsWith("/") ? url : url + "/";
  }

  /**
   * Dates are read and written as RFC 3339 text; UUID and Uri use the app's own adapters.
   */
  static Moshi createMoshi() {
    return new Moshi.Builder()
        .add(UUID.class, new UuidAdapter())
        .add(Uri.class, new UriAdapter())
        .add(Date.class, new Rfc3339DateJsonAdapter())
        .build();
  }

  static HttpLoggingInterceptor createHttpLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // BASIC logs only the request and response lines, never headers or bodies.
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return interceptor;
  }

  static OkHttpClient createOkHttpClient(HeaderInterceptor headerInterceptor,
      LoggingInterceptor loggingInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
    // Interceptors run in the order added, so both loggers see each request after
    // HeaderInterceptor has run.
    return new OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build();
  }

  /**
   * A full sync answer can be large: the sync client waits longer for it.
   */
  static OkHttpClient createSyncOkHttpClient(OkHttpClient okHttpClient) {
    // newBuilder shares the connection pool and interceptors; only the read timeout changes, from
    // 30 to 120 seconds.
    return okHttpClient.newBuilder()
        .readTimeout(120, TimeUnit.SECONDS)
        .build();
  }

  static Retrofit createRetrofit(OkHttpClient okHttpClient, Moshi moshi, String baseUrl) {
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  static Retrofit createSyncRetrofit(Retrofit retrofit, OkHttpClient syncOkHttpClient) {
    // Keeps the base URL, converter and call adapter; only the HTTP client is swapped.
    return retrofit.newBuilder().client(syncOkHttpClient).build();
  }

  static AppUpdateManager createAppUpdateManager(Context context) {
    // Boolean.getBoolean is true only when the property equals "true", ignoring case; otherwise
    // the Play Store manager is used.
    if (Boolean.getBoolean(FAKE_APP_UPDATE_PROPERTY)) {
      return new FakeAppUpdateManager(context);
    }
    return AppUpdateManagerFactory.create(context);
  }
}
