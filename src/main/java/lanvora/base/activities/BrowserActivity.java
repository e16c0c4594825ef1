/*
 * Loads the address from the intent's "url" extra into a WebView with JavaScript enabled, and
 * shows the base activity's loading indicator until the page finishes or fails.
 */
package lanvora.base.activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.R;
import app.listeners.BaseActivity;

public class BrowserActivity extends BaseActivity
{
	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_browser;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = findViewById(R.id.browser);

		if(webView != null) {
			if (webView.getSettings() != null) {
				webView.getSettings().setJavaScriptEnabled(true);
			}

			// Loading is hidden only at 100% progress, so the indicator stays up while the page
			// loads.
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					if (progress == 100) {
						hideLoading();
					}
				}
			});

			final BrowserActivity activity = this;
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
					hideLoading();
				}
			});
			webView.loadUrl(getIntent().getStringExtra("url"));
			// showLoading runs after loadUrl. The progress and error callbacks set above are what
			// hide it.
			showLoading();
		}
	}
}
