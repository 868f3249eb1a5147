/*
 * Shows an event's detail fragment under a toolbar, using the event id and a parent marker from
 * the launching intent. buildArgs writes both extras, eventId reads the id back, and
 * getSupportParentActivityIntent maps the parent marker to the screen that Up navigation returns
 * to.
 */
package de.miritra.brarator.event.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.information.InformationActivity
import de.miritra.brarator.main.MainActivity
import app.home.HomeTab
import java.util.UUID

class EventDetailActivity : ToolbarActivity() {
    override fun createContentFragment(): Fragment =
        EventDetailFragment.newInstance(eventId)

    override fun getSupportParentActivityIntent(): Intent =
        when (Parent.values()[intent.getIntExtra("parent", 0)]) {
            Parent.INFORMATION -> Intent(this, InformationActivity::class.java)
            Parent.EVENTS -> Intent(this, MainActivity::class.java)
                .putExtras(MainActivity.createExtras(HomeTab.CALENDAR))
            Parent.START -> Intent(this, MainActivity::class.java)
                .putExtras(MainActivity.createExtras(HomeTab.START))
        }.apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_event_detail)
    }

    /**
     * Ordinals are stored in intents, so reordering these constants changes which screen existing
     * extras point to.
     */
    enum class Parent {
        START, INFORMATION, EVENTS
    }

    companion object {
        fun buildArgs(id: UUID, parent: Parent): Bundle = Bundle().apply {
            putSerializable("eventId", id)
            putInt("parent", parent.ordinal)
        }
    }

    /**
     * Read again on every access; the !! throws if the extra is missing or is not a UUID.
     */
    private val eventId: UUID
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("eventId", UUID::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("eventId") as? UUID
        }!!
}
