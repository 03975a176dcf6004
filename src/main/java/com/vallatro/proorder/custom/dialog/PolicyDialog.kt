/*
 * A centered popup built on dialog_policy that shows a consent notice. The notice has two tappable
 * titles that open WebViewActivity on SERVICE_AGREEMENT_URL or PRIVACY_URL. The right button runs
 * confirmAction and then closes. The left button closes the popup and quits the app, so the app
 * cannot go on until the user accepts.
 */
package com.vallatro.proorder.custom.dialog

import android.content.Context
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.vallatro.proorder.R
import com.vallatro.proorder.config.PRIVACY_URL
import com.vallatro.proorder.config.SERVICE_AGREEMENT_URL
import com.vallatro.proorder.ui.WebViewActivity

class PolicyDialog(context: Context, private val confirmAction: (PolicyDialog) -> Unit) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // confirmAction runs before dismiss, so the dialog it receives is still showing while
            // the callback executes.
            confirmAction(this)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            // Declining closes the popup and then exits the whole application through
            // AppUtils.exitApp.
            dismiss()
            AppUtils.exitApp()
        }
        // Each setForegroundColor and setClickSpan styles only the text appended just before it,
        // so only the two bracketed titles are colored and tappable.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .appendLine("尊敬的用户，你好")
            .append("为了加强对您个人信息的保护，请您在使用前仔细阅读")
            .append("《服务协议》")
            .setForegroundColor(Color.parseColor("#FE0475"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.loadUrl(context, SERVICE_AGREEMENT_URL, "用户协议")
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#FE0475"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.loadUrl(context, PRIVACY_URL, "隐私政策")
                }
            })
            .append("了解详细信息，我们将严格按照本协议和政策内容来使用和保护您的个人信息，为您提供更好的服务。")
            .appendLine()
            .append("如您同意，请点击“同意”开始接受我们的服务，感谢您的信任。")
            .create()
    }

    /**
     * The layout must contain tv_left, tv_right and tv_content, because onCreate looks each of
     * them up.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_policy
}
