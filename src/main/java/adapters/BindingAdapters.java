package adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.squareup.picasso.Picasso;

import app.util.DateUtil;
import app.util.ImageUrls;

/**
 * The binding adapters that the layouts' bindings call.
 */
public class BindingAdapters {

    /**
     * A timestamp containing "T" is taken as ISO and formatted by DateUtil; any other text,
     * including null, is shown as it is.
     */
    public static void setTimestamp(TextView view, String timestamp) {
        // the converter hands server times on already formatted; a message made here keeps its ISO time
        view.setText(timestamp != null && timestamp.contains("T") ? DateUtil.formatKindaIso(timestamp) : timestamp);
    }

    /**
     * Loads the image from the server path, showing the placeholder while loading and on failure.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        // The path goes through ImageUrls.buildUrl first, so the binding passes the server path
        // and not a full URL.
        Picasso.get().load(ImageUrls.buildUrl(url)).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * Loads the avatar exactly as loadImage does, with the same placeholder while loading and on
     * failure.
     */
    public static void loadAvatar(ImageView view, String url, Drawable placeholder) {
        loadImage(view, url, placeholder);
    }

    /**
     * Shows a "label: value" text formatted from a class_detail_* string; with no value (formatted
     * as "null" or left empty) the view is hidden.
     */
    public static void setLabelText(TextView view, String text) {
        // For example, "Teacher: null" ends with "null", and "Teacher: " trims to "Teacher:", so
        // both are hidden. A real value ending in "null" is hidden too.
        boolean noValue = text == null || text.endsWith("null") || text.trim().endsWith(":");
        // The text is set even when the view is then hidden.
        view.setText(text);
        view.setVisibility(noValue ? View.GONE : View.VISIBLE);
    }

    /**
     * Hidden on null or empty; the text is set either way.
     */
    public static void setTopicText(TextView view, String topic) {
        view.setText(topic);
        view.setVisibility(TextUtils.isEmpty(topic) ? View.GONE : View.VISIBLE);
    }

    /**
     * Delegates to the library adapter, so two-way text binding keeps its usual behaviour.
     */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String getTextString(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /**
     * textAttrChanged is what reports user edits back to the bound field.
     */
    public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
                                      TextViewBindingAdapter.OnTextChanged on,
                                      TextViewBindingAdapter.AfterTextChanged after,
                                      InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    /**
     * The view shows only when there is a link.
     */
    public static void bindLink(View view, String link) {
        view.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the muscle group's icon (the server's icon for that name); hidden with no group.
     */
    public static void bindMuscleGroup(ImageView view, String group) {
        // With no group no request is made, so the hidden view keeps whatever drawable it had
        // before.
        view.setVisibility(TextUtils.isEmpty(group) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(group)) {
            Picasso.get().load(ImageUrls.buildIconUrl(group)).into(view);
        }
    }

    /**
     * Same rule as the topic: hidden on null or empty.
     */
    public static void bindObservations(TextView view, String observations) {
        view.setText(observations);
        view.setVisibility(TextUtils.isEmpty(observations) ? View.GONE : View.VISIBLE);
    }
}
