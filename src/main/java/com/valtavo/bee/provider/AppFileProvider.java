package com.valtavo.bee.provider;

import androidx.core.content.FileProvider;

/**
 * Declares no members beyond the constant.
 */
public final class AppFileProvider extends FileProvider {

    public static final int STABILITY = 0;
}
