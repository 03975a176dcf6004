package com.vallatro.proorder.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallatro.proorder.R

/**
 * Shows one web page (extras "url" and "title") under a title bar whose back arrow closes it.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        fun loadUrl(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
