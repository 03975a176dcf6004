/*
 * Installs the nav_main graph as the activity's content. Then, while policyAgreed is false, it
 * shows a PolicyDialog that touching outside or pressing back cannot close. The dialog's callback
 * sets the flag to true.
 */
package com.vallatro.proorder.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.dialog.PolicyDialog
import com.vallatro.proorder.utilities.sp.SP

class MainActivity : AppCompatActivity() {
    /**
     * Read and written through SP under the key policy_agreed, with false as the default.
     */
    private var policyAgreed by SP("policy_agreed", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavGraph(R.xml.nav_main, null)
        if (!policyAgreed) {
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(PolicyDialog(this) { policyAgreed = true }).show()
        }
    }
}
