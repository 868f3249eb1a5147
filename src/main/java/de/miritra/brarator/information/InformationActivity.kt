/*
 * Hosts an InformationFragment for one InformationType, read from the launching intent's "type"
 * extra. That type also picks the toolbar title in onCreate, and up navigation opens
 * MainActivity's START tab instead of popping the back stack.
 */
package de.miritra.brarator.information

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.base.ToolbarActivity
import app.home.HomeTab
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.information.InformationListItem.InformationType
import de.miritra.brarator.main.MainActivity

class InformationActivity : ToolbarActivity() {

    override fun createContentFragment() =
        InformationFragment.newInstance(informationType)

    /**
     * Read from the intent on every access rather than cached. API 33 and later use the typed
     * overload, and older versions cast the result. A missing extra or a value of another class
     * falls back to NEWS.
     */
    private val informationType
        get() = intent.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    "type",
                    InformationType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("type") as? InformationType
            }
        } ?: InformationType.NEWS

    override fun getSupportParentActivityIntent(): Intent =
        Intent(this, MainActivity::class.java)
            .putExtras(MainActivity.createExtras(HomeTab.START))
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(
            when (informationType) {
                InformationType.NEWS  -> R.string.title_information
                InformationType.EVENT -> R.string.title_news_events
            }
        )
    }

    companion object {
        /**
         * Writes under the same "type" key that informationType reads, so an intent carrying these
         * extras opens the matching list and title.
         */
        fun createArguments(informationType: InformationType) = Bundle().apply {
            putSerializable("type", informationType)
        }
    }
}
