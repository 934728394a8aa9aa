package com.valtavo.bee.provider;

import k0.c_2;

/**
 * Declares no members beyond the constant.
 */
public final class AppFileProvider extends c_2 {

    public static final int STABILITY = 0;
}
