/*
 * Gives callers a barcode scanner as a Device with named methods instead of raw group and setting
 * pairs. Most methods read or write one value through the inherited setValue and getValue,
 * addressed by a setting group and a setting. Scanner on/off, scan start, batch mode and timeout
 * use the DEVICE group. The beep groups hold tone on/off and sound, the keyboard wedge group holds
 * its on/off, prefix and suffix, and a Symbology object itself serves as the group for
 * per-symbology values. The class keeps no instance fields of its own, and timeouts are given in
 * seconds but stored in milliseconds.
 */
package com.fenrozo.idengine.barcode.api;

import android.net.Uri;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Device;
import com.fenrozo.idengine.api.DeviceException;
import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.DeviceManager;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.api.SettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows control of a barcode scanner
 */
public class BarcodeScanner extends Device
{
    private static final String TAG = BarcodeScanner.class.getSimpleName();

    /**
     * Protected, so only subclasses or code in this package can create a scanner, and the manager
     * and info go straight to Device.
     */
    protected BarcodeScanner(DeviceManager manager, DeviceInfo info)
    {
        super(manager, info);
    }

    public void setScannerEnabled(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.ENABLE, enabled);
    }

    public boolean isScannerEnabled()
    {
        // Passes true as the default, whereas isSymbologyEnabled passes false. The (Boolean) cast
        // throws ClassCastException if the stored value has another type.
        return (Boolean) getValue(Constants.SettingGroups.DEVICE, Constants.Settings.ENABLE, true);
    }

    public List<Symbology> getSupportedSymbologies()
    {
        ArrayList<Symbology> ret = new ArrayList<>();
        // Builds a new list on each call, in the order getSettingGroups yields them, and skips any
        // group that is not a Symbology. A device with no such groups gives an empty list.
        for (SettingGroup g : getSettingGroups())
        {
            if (g instanceof Symbology)
                ret.add((Symbology)g);
        }
        return ret;
    }

    public void setSymbologyEnabled(Symbology s, boolean enabled) throws DeviceException
    {
        // The symbology object is the group here, so this ENABLE is stored apart from the
        // scanner-wide ENABLE in the DEVICE group.
        setValue(s, Constants.Settings.ENABLE, enabled);
    }

    public boolean isSymbologyEnabled(Symbology s)
    {
        return (Boolean) getValue(s, Constants.Settings.ENABLE, false);
    }

    public List<Setting> getSymbologySettings(Symbology s)
    {
        return getSettings(s);
    }

    public SettingInfo getSettingInfo(Symbology s, Setting setting)
    {
        return super.getSettingInfo(s, setting);
    }

    public void setSymbologySettingValue(Symbology s, Setting setting, Object value) throws DeviceException
    {
        setValue(s, setting, value);
    }

    public Object getSymbologySettingValue(Symbology s, Setting setting, Object defaultValue) throws DeviceException
    {
        return getValue(s, setting, defaultValue);
    }

    /**
     * <p>Starts the scan process.</p>
     */
    public void startScan() throws DeviceException
    {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, true);
    }

    public void startScan(int timeoutSecs) throws DeviceException
    {
        // Converts seconds to milliseconds, so 5 becomes 5000. The timeout is written before
        // START_SCAN, so a failing first write means the scan never starts. The int multiply wraps
        // for inputs above 2147483.
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT, timeoutSecs * 1000);
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, true);
    }

    public void stopScan() throws DeviceException
    {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, false);
    }

    public void setBatchMode(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE, enabled);
    }

    public boolean isBatchMode() throws DeviceException
    {
        // Catches every Exception, not only DeviceException. A device failure, a
        // ClassCastException from a non-Boolean value or a NullPointerException from unboxing null
        // all read as false.
        try
        {
            return (boolean)getValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE);
        }
        catch(Exception e)
        {
            return false;
        }
    }

    public void setScanTimeout(int timeoutSecs) throws DeviceException
    {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT, timeoutSecs * 1000);
    }

    public int getScanTimeout() throws DeviceException
    {
        // The cast applies to the getValue result before the division, and integer division drops
        // the remainder, so a stored 2500 reads back as 2.
        return (int)getValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT) / 1000;
    }

    public void setSuccessBeepEnabled(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.ENABLE, enabled);
    }

    public boolean isSuccessBeepEnabled() throws DeviceException
    {
        return (boolean)getValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.ENABLE);
    }

    public void setHardwareSuccessBeepEnabled(boolean enabled) throws DeviceException
    {
        // Writes the same BEEP_SUCCESS/ENABLE value as setSuccessBeepEnabled, so the plain and
        // hardware pairs always hold one shared state. The failure-beep pair below works the same
        // way.
        setValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.ENABLE, enabled);
    }

    public boolean isHardwareSuccessBeepEnabled()
    {
        // Same read as isSuccessBeepEnabled, but a DeviceException yields false instead of
        // propagating. A failed cast still throws.
        try
        {
            return (boolean)getValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.ENABLE);
        }
        catch(DeviceException e)
        {
            return false;
        }
    }

    public void setSuccessBeepSound(Uri beepUri) throws DeviceException
    {
        // Stores the Uri's string form, which getSuccessBeepSound parses back with Uri.parse. A
        // null beepUri throws NullPointerException before anything is written.
        setValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.URI, beepUri.toString());
    }

    public Uri getSuccessBeepSound() throws DeviceException
    {
        return Uri.parse((String)getValue(Constants.SettingGroups.BEEP_SUCCESS, Constants.Settings.URI));
    }

    public void setFailureBeepEnabled(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.ENABLE, enabled);
    }

    public boolean isFailureBeepEnabled() throws DeviceException
    {
        return (boolean)getValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.ENABLE);
    }

    public void setHardwareFailureBeepEnabled(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.ENABLE, enabled);
    }

    public boolean isHardwareFailureBeepEnabled()
    {
        try
        {
            return (boolean)getValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.ENABLE);
        }
        catch(DeviceException e)
        {
            return false;
        }
    }

    public void setFailureBeepSound(Uri beepUri) throws DeviceException
    {
        setValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.URI, beepUri.toString());
    }

    public Uri getFailureBeepSound() throws DeviceException
    {
        return Uri.parse((String)getValue(Constants.SettingGroups.BEEP_FAIL, Constants.Settings.URI));
    }

    public boolean isKeyboardWedgeEnabled() throws DeviceException
    {
        return (boolean)getValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.ENABLE, false);
    }

    public void setKeyboardWedgeEnabled(boolean enabled) throws DeviceException
    {
        setValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.ENABLE, enabled);
    }

    public void setKeyboardWedgePrefix(String prefix) throws DeviceException
    {
        setValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX, prefix);
    }

    public String getKeyboardWedgePrefix()
    {
        // Prefix and suffix use the three-argument getValue with an empty-string default, which
        // throws no checked exception, unlike the two-argument reads used for the beeps.
        return (String) getValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX, "");
    }

    public void setKeyboardWedgeSuffix(String suffix) throws DeviceException
    {
        setValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.SUFFIX, suffix);
    }

    public String getKeyboardWedgeSuffix()
    {
        return (String) getValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.SUFFIX, "");
    }
}
