/*
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer, not served): how a page is scaled
 * into the view.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /** Page width fills the view width. */
    WIDTH,
    /** The whole page fits into the view. */
    BOTH
}
