package com.valtavo.bee.network.util;

import j6.e_2;

/**
 * Exists so that its generic supertype can be read back as a Type.
 */
public final class TypeTokenCapture extends e_2 {
}
