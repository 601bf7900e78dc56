/*
 * Stand-in for the PDF viewer library's PDFView: its renderer, pdfium, is Android-native code that
 * cannot load on the JVM. fromAsset(name).load() opens that file from the app's assets and checks
 * that it is a PDF; a missing or unreadable file is logged as a load error, as the library does.
 * A loaded document is drawn as a plain page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends View {
    private static final String TAG = PDFView.class.getSimpleName();

    private final Paint pagePaint = new Paint();
    private boolean loaded;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        if (loaded) {
            float margin = getWidth() / 20f;
            float pageWidth = getWidth() - 2 * margin;
            canvas.drawRect(margin, margin, margin + pageWidth, margin + pageWidth * 297 / 210, pagePaint);
        }
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                byte[] header = new byte[5];
                if (in.read(header) != header.length
                        || !"%PDF-".equals(new String(header, StandardCharsets.US_ASCII))) {
                    throw new IOException("Not a PDF file: " + assetName);
                }
                loaded = true;
                invalidate();
            } catch (IOException e) {
                Log.e(TAG, "load pdf error", e);
            }
        }
    }
}
