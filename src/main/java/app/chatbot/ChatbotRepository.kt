package app.chatbot

import io.reactivex.Maybe

/**
 * The chatbot page's address for a new conversation; completes empty when no chatbot is
 * configured.
 */
interface ChatbotRepository {
    /**
     * Emits at most one address and never more than once.
     */
    fun observeUrl(): Maybe<String>
}
