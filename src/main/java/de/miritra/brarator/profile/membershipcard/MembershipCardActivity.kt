/*
 * Supplies a MembershipFragment as the content fragment of a ToolbarActivity and, once the base
 * onCreate has run, titles the screen with the membership card string.
 */
package de.miritra.brarator.profile.membershipcard

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import membership.MembershipFragment

class MembershipCardActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        return MembershipFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.action_membership_card)
    }
}
