/*
 * Hosts PremiumFragment in the main container, added on create, and passes the back press to that
 * fragment.
 */
package dallavan.com.photoblender.activity

import android.os.Bundle
import dallavan.com.photoblender.fragment.PremiumFragment
import com.photo.editor.collage.maker.photoblender.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium)
        supportFragmentManager.beginTransaction().add(R.id.main_container, PremiumFragment())
            .commit()
    }

    /**
     * Super is not called, so a back press does something only when the container holds a
     * PremiumFragment.
     */
    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is PremiumFragment) {
            currentFragment.handleBackPressed()
        }
    }
}
