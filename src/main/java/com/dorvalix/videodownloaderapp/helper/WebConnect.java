/*
 * submit trims the bar's text and turns it into one of three kinds of address: kept as typed,
 * prefixed with https, or a web search. It then hides the keyboard and hands the address to the
 * activity's wm.openUrl. Empty text or an encoding failure returns before the keyboard is touched.
 */
package com.dorvalix.videodownloaderapp.helper;

import android.content.Context;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns the text typed in the URL bar into a web address, or into a search when it is not one, and
 * opens it in a browser window.
 */
public class WebConnect {
    private final EditText textBox;
    private final MainMenuActivity activity;

    public WebConnect(EditText textBox, MainMenuActivity activity) {
        this.textBox = textBox;
        this.activity = activity;
    }

    public void submit() {
        String text = textBox.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String url;
        if (text.matches("(?i)^https?://.*")) {
            url = text;
        } else if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            try {
                // Encoding keeps the text as one query value, e.g. "cats & dogs" becomes
                // "cats+%26+dogs".
                url = "https://www.google.com/search?q=" + URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textBox.getWindowToken(), 0);
        activity.wm.openUrl(url);
    }
}
