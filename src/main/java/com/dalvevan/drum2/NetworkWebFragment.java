/*
 * Shows one web page, taken from the link1 string resource, in a WebView. Links the page follows
 * stay inside that same view, and the progress bar is hidden once a page finishes loading.
 * Downloads the page starts go to the system DownloadManager, which saves them to the public
 * Downloads folder. When the view is created, a connectivity check shows a dialog if no network is
 * connected.
 */
package com.dalvevan.drum2;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

public class NetworkWebFragment extends Fragment {
    WebView webView;
    ProgressBar progressBar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.all_web, null);
        webView = v.findViewById(R.id.webview);
        progressBar = v.findViewById(R.id.progressBar);

        // The client is set before loadUrl, so the first page's onPageFinished already goes
        // through it and hides the progress bar.
        webView.setWebViewClient(new NetworkWebViewClient());
        webView.loadUrl(getString(R.string.link1));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // DownloadManager takes only http and https; a data: or blob: link is left alone.
                if (!URLUtil.isNetworkUrl(url)) {
                    return;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                // The WebView's cookies for this URL are copied onto the request, so the download
                // is sent with the same session as the page.
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                // The file name is guessed from the URL, the Content-Disposition header and the
                // MIME type, and the same name is used for the title and the saved file.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                // getActivity() is used here, so the fragment has to be attached when a download
                // starts.
                DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getActivity(), "Downloading File", Toast.LENGTH_LONG).show(); //To notify the Client that the file is being downloaded
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        // Only the side effect is needed here: when offline, the dialog is shown. The page load
        // above is attempted either way.
        isNetworkAvailable();

        return v;
    }
    public void showNoNetworkDialog(){

        AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.con1));
        builder.setMessage(getString(R.string.con2));
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Returns true only when there is an active network and it is connected. Otherwise it shows
     * the no-network dialog before returning false, so every call can pop up UI.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() gives null when there is no default network, which counts as not
        // connected.
        boolean isAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isAvailable) {
            Log.d("Network", "Connected");
            return true;
        } else {
            showNoNetworkDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
    }


    public class  NetworkWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nothing in this class makes the bar visible again, so it only covers the first load.
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps each followed link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
