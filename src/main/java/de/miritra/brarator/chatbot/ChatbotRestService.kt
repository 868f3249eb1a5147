package de.miritra.brarator.chatbot

import com.squareup.moshi.JsonClass
import io.reactivex.Single
import retrofit2.http.POST

interface ChatbotRestService {

    /**
     * Opens a chatbot conversation for the signed-in user; its id goes into the chatbot page's URL.
     */
    @POST("chatbot/conversations")
    fun createConversation(): Single<Conversation>

    /**
     * Moshi generates the adapter; conversationId is non-null, so a response without it fails to
     * parse.
     */
    @JsonClass(generateAdapter = true)
    data class Conversation(
        val conversationId: String
    )
}
