/*
 * Creates the ChatbotRestService client from the given Retrofit, so its calls share that
 * instance's HTTP client and Moshi.
 */
package apimodule;

import dagger.internal.Preconditions;
import de.miritra.brarator.chatbot.ChatbotRestService;
import retrofit2.Retrofit;

public final class ProvideChatbotRestServiceFactory {

  public static ChatbotRestService provideChatbotRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(ChatbotRestService.class));
  }
}
