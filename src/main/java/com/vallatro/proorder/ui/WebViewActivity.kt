/*
 * Shows a title bar over a WebView. loadUrl is the entry point: it packs url and title into the
 * intent. onCreate reads both back, and the back icon finishes the activity.
 */
package com.vallatro.proorder.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallatro.proorder.R

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // A missing url extra loads an empty string instead of passing null.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        fun loadUrl(context: Context, url: String, title: String) =
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
    }
}
