/*
 * Shows the profile: onCreate sets the profile title after the base onCreate runs, and
 * createContentFragment supplies a new ProfileListFragment as the content.
 */
package de.miritra.brarator.profile.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.profile.picture.ProfileListFragment
import com.brarator.wohnbauprenzlaufriedrich.R

class ProfileActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_profile)
    }

    override fun createContentFragment(): Fragment {
        return ProfileListFragment()
    }

}
