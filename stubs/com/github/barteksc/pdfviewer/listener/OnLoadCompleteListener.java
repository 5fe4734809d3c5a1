package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer (not served by Maven Central): told when a document has loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
