/*
 * Hosts ChatbotFragment as its content, takes its title from the intent's "title" extra and
 * finishes itself on up navigation.
 */
package de.miritra.brarator.chatbot

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity

class ChatbotActivity : ToolbarActivity() {

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    title = intent.getStringExtra("title")
  }

  override fun createContentFragment(): Fragment = ChatbotFragment()

  companion object {
    // Builds the extras whose "title" key onCreate reads; without that extra the title is null.
    fun createArguments(title: String): Bundle {
      val res = Bundle()
      res.putString("title", title)
      return res
    }
  }
}
