/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer, not served): shows every
 * page of a PDF asset, one under the other in a vertical scroll, rendered once the view has its size
 * by PDFBox (org.apache.pdfbox, pure Java), since the host runs no Android PdfRenderer.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unlike the library's view, which decodes pages on a background thread and lets the user zoom,
 * this stub draws every page in one pass on the thread that calls load, and again after each size
 * change, with no zoom.
 */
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
        try (PDDocument document = Loader.loadPDF(pdfFile)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                PDRectangle box = document.getPage(i).getCropBox();
                BufferedImage page = renderer.renderImage(i, scaleOf(box.getWidth(), box.getHeight()));
                int w = page.getWidth();
                int h = page.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(page.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
                pages.addView(image, lp);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot render " + pdfFile, e);
        }
    }

    private float scaleOf(float pageWidth, float pageHeight) {
        float byWidth = getWidth() / pageWidth;
        // Only WIDTH and BOTH exist here; the library's FitPolicy also has HEIGHT, which fits the
        // page to the view's height.
        return fitPolicy == FitPolicy.BOTH ? Math.min(byWidth, getHeight() / pageHeight) : byWidth;
    }

    /** PDFBox reads a seekable file: the asset is copied into the cache. */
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
