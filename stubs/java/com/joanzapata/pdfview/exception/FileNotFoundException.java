// Stand-in for AndroidPdfViewer (com.joanzapata.pdfview, not served): only the members this app calls.
package com.joanzapata.pdfview.exception;

/** The PDF file is missing or cannot be opened. */
public class FileNotFoundException extends RuntimeException {
    public FileNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
