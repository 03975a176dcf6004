/*
 * Hosts the address graph and picks its start from the Type extra. HOME_PICK starts at the home
 * pick screen; anything else, including a missing or non-Type extra that as? turns into null,
 * starts at the address list. fromPick is forwarded as a graph argument and defaults to false.
 */
package com.vallatro.proorder.ui.address

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.vallatro.proorder.R
import com.vallatro.proorder.ui.setNavGraph

class AddressActivity : AppCompatActivity() {
    enum class Type { HOME_PICK, ADDRESS_LIST }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getSerializableExtra("type") as? Type
        setNavGraph(
            R.xml.nav_address, bundleOf("fromPick" to intent.getBooleanExtra("fromPick", false)),
            if (type == Type.HOME_PICK) R.id.addressHomePickFragment else R.id.addressListFragment
        )
    }
}
