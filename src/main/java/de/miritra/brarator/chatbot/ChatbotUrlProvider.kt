/*
 * Builds the chatbot address by taking the first configured chatbot URL and a newly created
 * conversation's id, then appending that id as the conversation_id query parameter.
 */
package de.miritra.brarator.chatbot

import android.net.Uri
import app.chatbot.ChatbotRepository
import app.config.ConfigRepository
import app.util.unwrapSingle
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class ChatbotUrlProvider(
    private val configRepository: ConfigRepository,
    private val restService: ChatbotRestService
) : ChatbotRepository {

    /**
     * Maybe.zip emits only when both sources emit a value; if either completes empty the result
     * completes empty, and an error from either source ends it with that error.
     */
    override fun observeUrl(): Maybe<String> {
        val url: Maybe<String> = configRepository
            .loadChatbotUrl()
            .firstOrError()
            .unwrapSingle()
        val conversationId: Maybe<String> = restService
            .createConversation()
            .toMaybe()
            .map(ConversationIdMapper)
            .subscribeOn(Schedulers.io())
        return Maybe.zip(url, conversationId, ChatbotUrlBuilder)
    }

    private object ConversationIdMapper : (ChatbotRestService.Conversation) -> String {
        override fun invoke(it: ChatbotRestService.Conversation): String = it.conversationId
    }

    private object ChatbotUrlBuilder : (String, String) -> String {
        /**
         * Uri.Builder keeps any existing query parameters and adds the id after them,
         * percent-encoding it; for example, id 42 becomes conversation_id=42 at the end of the
         * query.
         */
        override fun invoke(url: String, conversationId: String): String =
            Uri.parse(url).buildUpon()
                .appendQueryParameter("conversation_id", conversationId)
                .build()
                .toString()
    }

}
