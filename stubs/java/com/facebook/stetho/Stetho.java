// Stand-in for Stetho (debug bridge): not served by Maven Central; only the members this app calls. Does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
