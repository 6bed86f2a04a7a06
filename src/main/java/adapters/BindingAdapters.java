package adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.util.DateUtil;
import app.util.ImageUrls;

/**
 * The binding adapters that the layouts' bindings call.
 */
public class BindingAdapters {

    public static void setTimestamp(TextView view, String timestamp) {
        view.setText(DateUtil.formatKindaIso(timestamp));
    }

    /**
     * Loads the image from the server path, showing the placeholder while loading and on failure.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        Picasso.get().load(ImageUrls.buildUrl(url)).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadAvatar(ImageView view, String url, Drawable placeholder) {
        loadImage(view, url, placeholder);
    }

    /**
     * The view shows only when there is a link.
     */
    public static void bindLink(View view, String link) {
        view.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
    }

    public static void bindObservations(TextView view, String observations) {
        view.setText(observations);
        view.setVisibility(TextUtils.isEmpty(observations) ? View.GONE : View.VISIBLE);
    }
}
