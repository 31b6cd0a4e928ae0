package com.calnetec.util;

/**
 * Told the download progress in percent (0 to 100).
 */
public interface ProgressCallback {
	void onProgress(int progress);
}
