/*
 * Breaks a bitmap into a grid of coloured dots centred on a point and plays them over 500 ms, each
 * dot jittering and shrinking. The constructor samples the bitmap into Pixel cells and recycles
 * it. Each animation tick invalidates the PixelView, and draw renders every cell at the current
 * fraction. The view is held weakly: if it is gone or not shown, the animation cancels. When the
 * animation ends, the view's onAnimationFinished runs.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

public class PixelAnimator extends ValueAnimator {

    private Pixel[][] pixels;
    /**
     * Weak so a running animation does not keep a detached view in memory.
     */
    private WeakReference<PixelView> viewRef;

    public PixelAnimator(Bitmap bitmap, PointF p, PixelView view) {
        viewRef = new WeakReference<>(view);
        setFloatValues(0F, 1F);
        setDuration(500);
        pixels = createPixels(bitmap, p);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                PixelView pixelView = viewRef.get();
                if (pixelView != null && pixelView.isShown()) {
                    pixelView.invalidate();
                } else {
                    // ValueAnimator.cancel also fires onAnimationEnd, so a hidden but still
                    // reachable view still gets onAnimationFinished.
                    cancel();
                }
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                PixelView pixelView = viewRef.get();
                if (pixelView != null) {
                    pixelView.onAnimationFinished();
                }
            }
        });
    }

    /**
     * Cell size is a sixth of the shorter side: a 120×60 bitmap gives size 10 and 6 rows × 12
     * columns. Each cell takes the colour of its top-left bitmap pixel. Cells are offset so the
     * bitmap's centre lands on p.
     */
    private Pixel[][] createPixels(Bitmap bitmap, PointF p) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float pixSize = Math.min(w, h) / 6F;
        float worigin = p.x - bitmap.getWidth() / 2F;
        float horigin = p.y - bitmap.getHeight() / 2F;
        Pixel[][] pixels = new Pixel[(int) (h / pixSize)][(int) (w / pixSize)];

        for (int i = 0; i < pixels.length; i += 1) {
            for (int j = 0; j < pixels[i].length; j += 1) {
                Pixel pixel = new Pixel();
                float x = j * pixSize;
                float y = i * pixSize;
                pixel.color = bitmap.getPixel((int) x, (int) y);
                pixel.x = x + worigin;
                pixel.y = y + horigin;
                pixel.size = pixSize;
                // The longer side bounds each frame's random jitter in drawFrame.
                pixel.extent = Math.max(w, h);
                pixels[i][j] = pixel;
            }
        }

        // The bitmap is recycled here, so the caller must not draw or read it afterwards.
        bitmap.recycle();

        return pixels;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < pixels.length; i += 1) {
            for (int j = 0; j < pixels[i].length; j += 1) {
                // The animated value is a Float from 0 to 1, read through its string form.
                pixels[i][j].drawFrame(Float.parseFloat(getAnimatedValue().toString()), canvas);
            }
        }
    }

    private class Pixel {

        float x;
        float y;
        float size;
        int color;
        int extent;
        Paint paint;
        Random random;

        public Pixel() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }

        public void drawFrame(float value, Canvas canvas) {
            paint.setColor(color);
            // Each frame adds a random step of up to ±5% of extent. The steps accumulate, so dots
            // drift in a random walk rather than around a fixed spot.
            x += random.nextInt(extent) * 0.1F * (random.nextFloat() - 0.5F);
            y += random.nextInt(extent) * 0.1F * (random.nextFloat() - 0.5F);
            // The radius shrinks linearly from size at value 0 to zero at value 1.
            canvas.drawCircle(x, y, size - value * size, paint);
        }
    }
}
