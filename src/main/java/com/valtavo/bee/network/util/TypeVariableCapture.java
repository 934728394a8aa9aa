package com.valtavo.bee.network.util;

import j6.b_2;

/**
 * Exists to expose a captured type variable through p.
 */
public final class TypeVariableCapture extends b_2 {
}
