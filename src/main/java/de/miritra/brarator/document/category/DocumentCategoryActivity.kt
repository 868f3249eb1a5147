/*
 * Hosts a DocumentCategoryFragment for one category passed as an intent extra. Up navigation leads
 * to the main screen's living tab rather than back to the previous screen.
 */
package de.miritra.brarator.document.category

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import de.miritra.brarator.main.MainActivity
import app.home.HomeTab

class DocumentCategoryActivity : ToolbarActivity() {
    companion object {
        private const val ARGS_CATEGORY = "category"

        /**
         * The key matches the one the category getter reads, so this Bundle belongs in the
         * launching intent's extras; a null category is read back as null.
         */
        fun createArguments(category: String?): Bundle = Bundle().apply {
            putString(ARGS_CATEGORY, category)
        }
    }

    private val category: String? get() = intent.getStringExtra(ARGS_CATEGORY)

    override fun createContentFragment(): Fragment = DocumentCategoryFragment.newInstance(category)

    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            putExtras(MainActivity.createExtras(HomeTab.LIVING))
            // The jump to the main screen happens without a transition animation.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }
}
