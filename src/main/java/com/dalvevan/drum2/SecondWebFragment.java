/*
 * Shows one web page, taken from the link2 string resource, in a WebView. Followed links stay in
 * that view, and a progress bar is hidden after a page finishes. Downloads started by the page are
 * sent to the system DownloadManager and saved under the public Downloads folder with a guessed
 * file name.
 */
package com.dalvevan.drum2;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SecondWebFragment extends Fragment {
    WebView webView;
    ProgressBar progressBar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.all_web, null);
        webView = v.findViewById(R.id.webview);
        progressBar = v.findViewById(R.id.progressBar);

        // The client is installed before loadUrl, so the first page's finish already hides the
        // progress bar.
        webView.setWebViewClient(new SecondWebViewClient());
        webView.loadUrl(getString(R.string.link2));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // DownloadManager takes only http and https; a data: or blob: link is left alone.
                if (!URLUtil.isNetworkUrl(url)) {
                    return;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                // The cookies the WebView holds for the URL go on the request, so the download
                // carries the page's session.
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                // The guessed name comes from the URL, Content-Disposition and MIME type, and is
                // reused below as the file name.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                // getActivity() needs the fragment to be attached when the download starts.
                DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getActivity(), "Downloading File", Toast.LENGTH_LONG).show(); //To notify the Client that the file is being downloaded
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);


        return v;
    }


    public class SecondWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // No code here shows the bar again, so it only covers the first load.
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true keeps every followed link inside the
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }
}
