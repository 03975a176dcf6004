/*
 * Puts one LoginFragment into the content view on first creation only; after recreation the
 * fragment manager restores the existing one, so it is never added twice.
 */
package com.vallatro.proorder.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, LoginFragment()).commit()
    }
}
