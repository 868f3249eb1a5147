/*
 * Shows a WebFragment for the url extra and uses the task extra to decide whether up navigation
 * recreates the task. createArguments builds both extras.
 */
package de.miritra.brarator.web

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity

class WebActivity : ToolbarActivity() {
    override fun createContentFragment(): Fragment {
        // Throws if the url extra is absent.
        val url = intent.getStringExtra("url")!!
        return WebFragment.newInstance(url)
    }

    override fun shouldUpRecreateTask(targetIntent: Intent): Boolean {
        return intent.getBooleanExtra("task", false)
    }

    companion object {
        fun createArguments(url: String, task: Boolean): Bundle = Bundle().apply {
            putSerializable("url", url)
            putBoolean("task", task)
        }
    }
}
