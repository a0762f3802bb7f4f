/*
 * Exposes native GPIO pin reads and writes as static methods that log each call, backed by the
 * gpiolibrary_jni library.
 */
package com.fenvorio.gpio;

import android.util.Log;

public class GpioManager {
    private static final String  TAG = "Gpio Manager";

    static {
        Log.v(TAG, "Loading gpiolibrary_jni...");
        // Runs once at class initialization; if the library cannot be loaded, UnsatisfiedLinkError
        // makes the class unusable.
        System.loadLibrary("gpiolibrary_jni");
    }

    public GpioManager() {
        Log.v(TAG, "Creating Gpio service");
    }

    private  static int gpio;

    private  static native int JsetGpioState( int gpio,int state);

    private  static native boolean JgetGpioState( int gpio);

    public static boolean getGpioState(int gpio) {
        Log.v(TAG, "getGpioState");

        boolean status=JgetGpioState(gpio);

        Log.v(TAG, "STATE "+status);
        return status;
    }

    public static int  setGpioState(int gpio,  boolean  state) {
        int iState;
        Log.v(TAG, "setGpioState");

        // The native setter takes an int state, so true becomes 1 and false becomes 0.
        if (state) iState=1;
        else  iState=0;

        GpioManager.gpio=gpio;

        return JsetGpioState(gpio,iState);
    }

}
