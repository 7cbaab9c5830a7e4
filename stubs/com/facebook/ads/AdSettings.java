// Stand-in for the Facebook Audience Network SDK: no ad ever fills.
package com.facebook.ads;

/** Global ad settings; they have no effect here. */
public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Ignored here; the SDK stores them.
     */
    public static void setDataProcessingOptions(String[] options) {
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
    }
}
