/*
 * Shows a web page given by the launching intent's "mylink" extra in a WebView with JavaScript and
 * DOM storage on, and restyles it after each load by injecting a stylesheet from the app's assets.
 * onCreate wires the views, then initilaizewebview installs a WebViewClient whose onPageFinished
 * calls injectCSS and loads urlstring. injectCSS reads the asset bytes, Base64-encodes them and
 * runs a javascript: URL that appends a style element to the page head. Back presses step through
 * the WebView history before leaving, and a spinner selection repaints the header and reloads the
 * page.
 */
package com.jalnetor.panaflex.banner.maker.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnetor.panaflex.banner.maker.R;

import java.io.InputStream;

public class SecondMainActivity extends Activity implements AdapterView.OnItemSelectedListener {
    boolean gotoback = false;
    RelativeLayout rlheader;
    /**
     * Holds one color resource, and both header paints read index 0.
     */
    static int[] carray = {R.color.pink
    };
    WebView webView;
    ImageView ivcolorbtn;
    String urlstring = "";
    /**
     * Asset stylesheet names; the shown code reads only index 0.
     */
    String[] filename = {"teststyle.css", "style.css", "deeppurplestyle.css",
            "greenstyle.css", "redstyle.css", "purplestyle.css"
            , "blackstyle.css", "deeporangestyle.css", "orangestyle.css", "amberstyle.css", "yellowstyle.css", "limestyle.css",
            "lightgreenstyle.css", "tealstyle.css", "cyanstyle.css"
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_main);
        // getStringExtra returns null when the extra is missing, replacing the empty default.
        urlstring = getIntent().getStringExtra("mylink");


        ivcolorbtn = (ImageView) findViewById(R.id.colorbtn);
        ivcolorbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        gotoback = false;

        // Enable the javascript for this WebView
        webView.getSettings().setJavaScriptEnabled(true);
        /**
         * If true, the DOM storage API is enabled. The default value is false.
         */
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript is enabled first because this call loads the URL at once, and the CSS
        // injection later runs as a javascript: URL.
        initilaizewebview();

        rlheader=(RelativeLayout)findViewById(R.id.rlheader);

        // A color resource loaded through getDrawable comes back as a plain color drawable, so the
        // header gets a solid fill.
        Drawable d = getResources().getDrawable(carray[0]);
        rlheader.setBackgroundDrawable(d);

    }

    private void initilaizewebview() {
        // Set a new WebViewClient for this WebView
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for every finished load, so each navigation, including back
                // steps, gets its own injected style element.
                injectCSS(filename[0]);
                super.onPageFinished(view, url);
            }
        });

        // Load a web page in this WebView
        webView.loadUrl(urlstring);
    }

    private void injectCSS(String filestring) {
        try {
            InputStream inputStream = getAssets().open(filestring);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // NO_WRAP keeps the Base64 text on one line, since a line break inside the
            // single-quoted JavaScript literal would end the script with a syntax error.
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            // Loading a javascript: URL runs the script inside the current page instead of
            // navigating away.
            webView.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    // The page decodes the Base64 CSS itself
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()");
        } catch (Exception e) {
            // A missing asset or read failure is only logged, and the page stays unstyled.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so returning true only marks the empty menu as shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Go back in the WebView history if there is any
        if ((webView.canGoBack()) ) {
            webView.goBack();
        }else {
            // Reached only when the WebView has no earlier page, so the activity closes.
            super.onBackPressed();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        Drawable d = getResources().getDrawable(carray[0]);
        rlheader.setBackgroundDrawable(d);
        // The selected position is ignored: the client is reinstalled and urlstring is loaded
        // again, which re-injects filename[0].
        initilaizewebview();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
