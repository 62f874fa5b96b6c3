package com.obririx.nuarl.page.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.obririx.nuarl.R;
import com.obririx.nuarl.page.activity.base.BaseNuarlActivity;

/**
 * Shows a PDF from the app's assets: KEY_PDF names the asset; KEY_FIT_WIDTH true fits the page
 * width to the screen, otherwise each page fits the screen whole.
 */
public class PDFActivity extends BaseNuarlActivity {

    public static final String KEY_PDF = "KEY_PDF";
    public static final String KEY_FIT_WIDTH = "KEY_FIT_WIDTH";

    private PDFView pdfView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        pdfView = findViewById(R.id.pdfView);
    }

    @Override
    protected void initData() {
        super.initData();
        String pdfName = getIntent().getStringExtra(KEY_PDF);
        boolean fitWidth = getIntent().getBooleanExtra(KEY_FIT_WIDTH, false);
        pdfView.fromAsset(pdfName)
                .pageFitPolicy(fitWidth ? FitPolicy.WIDTH : FitPolicy.BOTH)
                .load();
    }
}
