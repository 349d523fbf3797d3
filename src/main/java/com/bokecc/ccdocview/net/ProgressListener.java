package com.bokecc.ccdocview.net;

/**
 * Progress of a body passing through ProgressRequestBody or ProgressResponseBody. A length of -1
 * means the total is unknown.
 */
public interface ProgressListener {

    void onProgressStart(long totalBytes);

    void onProgressChanged(long currentBytes, long totalBytes);

    void onProgressFinish();
}
