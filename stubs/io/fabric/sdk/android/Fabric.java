/*
 * Stand-in for Fabric, the crash reporting service's SDK, which no registry here serves.
 * It starts no kit and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /**
     * Returns nothing, unlike the real Fabric.with, which returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
