// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only, not served): the zoomable
// image view of the document viewer. Here it is a plain ImageView that shows the image fitted.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No zoom, unlike PhotoView.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
