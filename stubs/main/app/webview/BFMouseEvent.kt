// Stand-in for the webview plugin's WebViewClient as the app's shrunk build names it (no served artifact has it): the
// value it returns from shouldOverrideUrlLoading.
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BFMouseEvent : WebViewClient() {
    var returnValueForShouldOverrideUrlLoading = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        returnValueForShouldOverrideUrlLoading
}
