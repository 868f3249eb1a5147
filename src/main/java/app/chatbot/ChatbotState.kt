package app.chatbot

import android.content.Intent
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.io.File

/**
 * The chatbot page's address, the picker intents (with the camera's file, if a camera is there)
 * and the camera picture handed to the page.
 */
data class ChatbotState(
    val url: Async<String> = Uninitialized,
    val filePicker: Async<Pair<List<Intent>, File?>> = Uninitialized,
    val processFile: Async<Uri> = Uninitialized,
) : MavericksState
