/*
 * Shows one kind of static text in a toolbar activity. Callers put the bundle from createArgs into
 * the intent extras. The activity reads the content type back and hands it to a new
 * StaticContentFragment, and Up returns to the main activity on the MORE tab.
 */
package de.miritra.brarator.staticcontent

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.base.ToolbarActivity
import app.home.HomeTab
import de.miritra.brarator.main.MainActivity

class StaticContentActivity : ToolbarActivity() {

    //region Instantiation

    companion object {
        private const val ARG_TYPE = "type"

        fun createArgs(type: StaticContent.ContentType) = Bundle().apply {
            putSerializable(ARG_TYPE, type)
        }
    }

    private fun readContentType(): StaticContent.ContentType {
        // Android 13 and newer use the typed lookup. Older versions cast the untyped result, which
        // gives null on a type mismatch.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ARG_TYPE, StaticContent.ContentType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ARG_TYPE) as? StaticContent.ContentType
        }
        // A missing or wrong-typed extra throws a NullPointerException here, so the activity
        // cannot start without the extras from createArgs.
        return type!!
    }

    override fun createContentFragment() = StaticContentFragment.newInstance(readContentType())

    //endregion

    //region Toolbar

    override fun getSupportParentActivityIntent() = Intent(this, MainActivity::class.java).apply {
        putExtras(MainActivity.createExtras(HomeTab.MORE))
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    //endregion
}
