/*
 * Stand-in for the device's native library gpiolibrary_jni (the real one drives the handheld's GPIO
 * pins and is not available here). It exports the two natives of com.fenvorio.gpio.GpioManager and
 * keeps each pin's state in memory, so that a state written to a pin is read back from it.
 */
#include <jni.h>

#define PIN_COUNT 256

static int pin_states[PIN_COUNT];

JNIEXPORT jint JNICALL Java_com_fenvorio_gpio_GpioManager_JsetGpioState(JNIEnv *env, jclass cls, jint gpio, jint state)
{
    if (gpio < 0 || gpio >= PIN_COUNT)
        return -1;
    pin_states[gpio] = state != 0;
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_fenvorio_gpio_GpioManager_JgetGpioState(JNIEnv *env, jclass cls, jint gpio)
{
    if (gpio < 0 || gpio >= PIN_COUNT)
        return JNI_FALSE;
    return pin_states[gpio] ? JNI_TRUE : JNI_FALSE;
}
