package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer (not served by Maven Central): told when a document cannot be loaded. */
public interface OnErrorListener {
    void onError(Throwable t);
}
