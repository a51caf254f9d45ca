/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). What a plugin
 * knows of its screen.
 */
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}
