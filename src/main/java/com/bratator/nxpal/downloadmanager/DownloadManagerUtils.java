package com.bratator.nxpal.downloadmanager;

/**
 * A final class with no members and no behavior.
 */
public final class DownloadManagerUtils {
}
