package com.valtavo.bee.provider;

import androidx.core.content.FileProvider;

/**
 * The file provider that the manifest names; FileProvider does all its work.
 */
public final class AppFileProvider extends FileProvider {
}
