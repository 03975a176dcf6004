/*
 * Hosts the cart navigation graph nav_cart in its own activity, with no start arguments.
 */
package com.vallatro.proorder.ui.home.third

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallatro.proorder.R
import com.vallatro.proorder.ui.setNavGraph

class TotalCartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavGraph(R.xml.nav_cart, null)
    }
}
