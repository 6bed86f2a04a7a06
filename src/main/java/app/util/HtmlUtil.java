/*
 * Turns HTML strings into styled text and shows or hides TextViews based on whether there is text.
 * It also offers blank-string checks that, unlike TextUtils.isEmpty, treat whitespace-only strings
 * as blank.
 */
package app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import pt.fenbevio.grid.App;

public class HtmlUtil {

    public static Spanned fromHtml(String html) {
        Spanned result;
        // FROM_HTML_MODE_COMPACT is available only from API 24. Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Hides the view for empty text and shows it again for text, so a reused view stays right.
     */
    public static void setHtmlOrHide(TextView tv, String html) {
        // TextUtils.isEmpty only catches null and "", so whitespace-only HTML is still shown.
        if (TextUtils.isEmpty(html)) {
            tv.setVisibility(View.GONE);
        } else {
            Spanned spanned = fromHtml(html);
            tv.setText(spanned);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public static void setFormattedHtmlOrHide(TextView tv, String val, int resId) {
        if (TextUtils.isEmpty(val)) {
            tv.setVisibility(View.GONE);
        } else {
            // The string resource resId is filled in with val as its format argument, and the
            // whole result is then parsed as HTML.
            tv.setText(HtmlUtil.fromHtml(App.getAppContext().getString(resId, val)));
            tv.setVisibility(View.VISIBLE);
        }
    }
}
