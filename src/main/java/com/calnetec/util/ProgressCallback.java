package com.calnetec.util;

/**
 * Told the download progress in percent (0 to 100), or -1 when the download failed.
 */
public interface ProgressCallback {
	/**
	 * Values 0 to 100 report progress. -1 must be handled apart, as a failed download.
	 */
	void onProgress(int progress);
}
