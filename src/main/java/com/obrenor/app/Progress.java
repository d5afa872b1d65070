package com.obrenor.app;

/**
 * Stages of a DataManager request, passed to DataCallback.onProgress.
 */
public enum Progress {
    STARTING_REMOTE_CALL
}
