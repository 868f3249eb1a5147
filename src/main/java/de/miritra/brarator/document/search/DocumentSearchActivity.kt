/*
 * Shows the document search fragment inside the shared toolbar activity, titled with the living
 * string, and sends Up navigation to MainActivity opened on the LIVING home tab.
 */
package de.miritra.brarator.document.search

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import document.search.DocumentSearchFragment
import app.home.HomeTab

class DocumentSearchActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_living)
    }

    /**
     * Up builds a fresh MainActivity intent carrying the LIVING tab extras and turns off the
     * transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent = Intent(
        this,
        MainActivity::class.java
    ).putExtras(MainActivity.createExtras(HomeTab.LIVING)).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    override fun createContentFragment(): Fragment = DocumentSearchFragment()
}
