/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer, not served): shows every
 * page of a PDF asset, one under the other in a vertical scroll, rendered with Android's PdfRenderer
 * once the view has its size.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";

    private final LinearLayout pages;
    private File pdfFile;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The PDF named {@code assetName} in the app's assets. */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            post(this::render);
        }
    }

    private void render() {
        pages.removeAllViews();
        if (pdfFile == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    float scale = scaleOf(page.getWidth(), page.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
                            Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                    lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
                    pages.addView(image, lp);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host without the platform's PDF engine (Robolectric) shows no pages.
            Log.e(TAG, "cannot render " + pdfFile, e);
        }
    }

    private float scaleOf(int pageWidth, int pageHeight) {
        float byWidth = (float) getWidth() / pageWidth;
        return fitPolicy == FitPolicy.BOTH ? Math.min(byWidth, (float) getHeight() / pageHeight) : byWidth;
    }

    /** PdfRenderer reads a seekable file: the asset is copied into the cache. */
    private File copyAsset(String assetName) throws IOException {
        File file = new File(new File(getContext().getCacheDir(), "pdf"), assetName);
        file.getParentFile().mkdirs();
        try (InputStream in = getContext().getAssets().open(assetName)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    public class Configurator {
        private final String assetName;
        private FitPolicy policy = FitPolicy.WIDTH;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            this.policy = policy;
            return this;
        }

        public void load() {
            fitPolicy = policy;
            try {
                pdfFile = copyAsset(assetName);
            } catch (IOException e) {
                pdfFile = null;
                Log.e(TAG, "cannot open asset " + assetName, e);
            }
            render();
        }
    }
}
