/*
 * A device response: the Intent it carried together with the info of the device that sent it.
 */
package com.fenrozo.idengine.api;

import android.content.Intent;

public interface DeviceResponse 
{
    Intent getIntent();

    DeviceInfo getDeviceInfo();
}
