/*
 * Hosts one news item's detail screen. It reads the item's UUID and a fetch option from the launch
 * intent's extras and passes them to the content fragment. The companion builds that extras
 * bundle, so its keys must match the keys read here.
 */
package de.miritra.brarator.news

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.UUID

class NewsDetailActivity : ToolbarActivity() {

    //region Properties
    //region News

    private val newsId: UUID?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the typed overload is used. Older versions use the untyped call with
            // a safe cast, which yields null for a missing or non-UUID extra.
            intent.getSerializableExtra("newsId", UUID::class.java)
        } else {
            intent.getSerializableExtra("newsId") as? UUID
        }

    //endregion

    //region Options

    private val fetchIfMissing: Boolean
        get() = intent.getBooleanExtra("fetchIfMissing", false)

    //endregion
    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_news_detail)
    }

    override fun createContentFragment(): Fragment {
        // The !! throws here if the intent lacks a UUID under "newsId".
        return NewsDetailFragment.newInstance(newsId!!, fetchIfMissing)
    }

    //endregion

    companion object NewsDetailArguments {

        fun createArgs(id: UUID): Bundle {
            return Bundle().apply {
                putSerializable("newsId", id)
            }
        }

        fun createArgsWithOptions(id: UUID, recreateTask: Boolean, fetchIfMissing: Boolean): Bundle {
            return createArgs(id).apply {
                putBoolean("recreateTask", recreateTask)
                // When this option was not supplied, fetchIfMissing falls back to false.
                putBoolean("fetchIfMissing", fetchIfMissing)
            }
        }
    }
}
