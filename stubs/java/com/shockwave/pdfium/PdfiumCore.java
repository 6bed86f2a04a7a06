// Stand-in for pdfium-android's PdfiumCore (com.shockwave.pdfium, not served): opens a PDF and
// renders a page into a bitmap with the framework's android.graphics.pdf.PdfRenderer.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return new PdfDocument(new PdfRenderer(fd));
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // PdfRenderer allows one open page, so the previous one closes; pdfium-android keeps each
        // opened page, but the later calls here ignore their index and use the last one.
        if (doc.page != null) {
            doc.page.close();
        }
        doc.page = doc.renderer.openPage(pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return doc.page.getWidth();
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return doc.page.getHeight();
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int sizeX, int sizeY) {
        Matrix matrix = new Matrix();
        matrix.setScale(sizeX / (float) doc.page.getWidth(), sizeY / (float) doc.page.getHeight());
        matrix.postTranslate(startX, startY);
        bitmap.eraseColor(0xFFFFFFFF);
        doc.page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.page != null) {
            doc.page.close();
        }
        doc.renderer.close();
    }
}
