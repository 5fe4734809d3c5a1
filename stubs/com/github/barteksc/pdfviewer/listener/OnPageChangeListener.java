package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer (not served by Maven Central): told when the current page changes. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
