package com.nordalio.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A single firmware update -- contains information about the update and its compatibility.
 */
public class UgiFirmwareUpdateInfo {
    /**
     * Reader this update is checked against. fromFiles passes the shared singleton, so such an
     * update is checked against whatever reader the singleton reports.
     */
    private final Ugi ugi;                      // reader this update is for
    private final String name;                  // name of the update's DFU file
    private final String hfName;                // name of the update's HF DFU file
    private final int protocol;                 // DFU protocol version
    private final String notes;                 // release notes
    /**
     * Null means no serial restriction. A non-null empty collection contains neither the reader's
     * serial number nor 1, so the update is always INCOMPATIBLE.
     */
    private final Collection<Integer> readerSerialNumbers;          // reader serial numbers this update is compatible with if limited to a subset of all readers
    /**
     * Not final because updateCompatibility can run again after construction and overwrite it.
     */
    private Ugi.CompatibilityValues compatibilityValue;       // whether this update is compatible with the reader, and why or why not
    private final int softwareVersionMajor;     // firmware software major version number or 0 if invalid
    private final int softwareVersionMinor;     // firmware software minor version number or 0 if invalid
    private final int softwareVersionBuild;     // firmware software build number or 0 if invalid
    private final Date softwareVersionDate;      // firmware software date or null if invalid
    private final int hfVersionMajor;           // firmware hf major version number or 0 if invalid
    private final int hfVersionMinor;           // firmware hf minor version number or 0 if invalid
    private final int hfVersionBuild;           // firmware hf build number or 0 if invalid
    private final Date hfVersionDate;           // firmware hf version date or null if invalid

    /**
     * Return the firmware update file's name. This may be an absolute path to a file, or a name of a file
     * within the app's resources.
     * @return name of the update file
     */
    public String getName() {
        return name;
    }

    /**
     * Return the HF firmware update file's name. This may be an absolute path to a file, or a name of a file
     * within the app's resources.
     * @return name of the HF update file
     */
    public String getHfName() {
        return hfName;
    }

    /**
     * Return the device's firmware DFU protocol version. This is just a number that defines the type of
     * firmware update.
     * @return local firmware DFU protocol version
     */
    public int getProtocol() {
        return protocol;
    }

    /**
     * Return notes describing the update, or null if no notes. Typically includes information such as
     * what problem the update is fixing and what bugs there may be in the update.
     * @return notes about firmware update or null if no notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Return a value describing whether the update is compatible with the reader, and if not, why it isn't.
     * @return compatibility value
     */
    public Ugi.CompatibilityValues getCompatibilityValue() {
        return compatibilityValue;
    }

    /**
     * Return this firmware version's major software version, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return software major version
     */
    public int getSoftwareVersionMajor() {
        return softwareVersionMajor;
    }

    /**
     * Return this firmware version's minor software version, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return software minor version
     */
    public int getSoftwareVersionMinor() {
        return softwareVersionMinor;
    }

    /**
     * Return this firmware version's software build number, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return software build
     */
    public int getSoftwareVersionBuild() {
        return softwareVersionBuild;
    }

    /**
     * Return this firmware version's software release date, or null if this update doesn't have
     * an embedded firmware version.
     * @return software release date
     */
    public Date getSofwareVersionDate() {
        return softwareVersionDate;
    }

    /**
     * Return this firmware version's major hf version, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return hf major version
     */
    public int getGfVersionMajor() {
        return hfVersionMajor;
    }

    /**
     * Return this firmware version's minor hf version, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return hf minor version
     */
    public int getHfVersionMinor() {
        return hfVersionMinor;
    }

    /**
     * Return this firmware version's hf build number, or 0 if this update doesn't have
     * an embedded firmware version.
     * @return hf build
     */
    public int getHfVersionBuild() {
        return hfVersionBuild;
    }

    /**
     * Return this firmware version's hf release date, or null if this update doesn't have
     * an embedded firmware version.
     * @return hf release date
     */
    public Date getHfVersionDate() {
        return hfVersionDate;
    }

    /**
     * Extract information describing a firmware update from a pair of firmware files (the Bluetooth file bleName
     * and the HF file hfName). This firmware info is not associated with a particular reader.
     * @return firmware update information
     */
    public static UgiFirmwareUpdateInfo fromFiles(String bleName, String hfName) {
        // No protocol, notes or serial list, so only the native check decides compatibility.
        return new UgiFirmwareUpdateInfo(Ugi.getSingleton(), bleName, hfName, 0, null, null);
    }

    /**
     * Reads version data from the files through the native check. In the result, [0] is a code
     * indexed into TABLE, [2..5] are the software major, minor, build and date string, and [7..10]
     * are the same for HF.
     */
    UgiFirmwareUpdateInfo(Ugi ugi, String name, String hfName, int protocol, String notes, Collection<Integer> readerSerialNumbers) {
        this.ugi = ugi;
        this.name = name;
        this.hfName = hfName;
        this.protocol = protocol;
        this.notes = notes;
        this.readerSerialNumbers = readerSerialNumbers;

        // Fill in the rest of the data by looking at the file's name and contents.
        Object[] data = Jni.FirmwareCheckCompatibility(name, hfName);
        // The native code is used directly as an array index, so a code outside TABLE throws
        // ArrayIndexOutOfBoundsException.
        if (Ugi.CompatibilityValues.TABLE[(Integer) data[0]] == Ugi.CompatibilityValues.INVALID) {
            // Every final field is assigned exactly once on each branch; Java rejects the
            // constructor if any branch misses one.
            softwareVersionMajor = 0;
            softwareVersionMinor = 0;
            softwareVersionBuild = 0;
            softwareVersionDate = null;
            hfVersionMajor = 0;
            hfVersionMinor = 0;
            hfVersionBuild = 0;
            hfVersionDate = null;
        } else {
            softwareVersionMajor = (Integer) data[2];
            softwareVersionMinor = (Integer) data[3];
            softwareVersionBuild = (Integer) data[4];
            // Locale.US keeps parsing independent of the device locale. The zone means a parsed
            // date is midnight in America/Denver, not device-local midnight.
            SimpleDateFormat fmt = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
            fmt.setTimeZone(TimeZone.getTimeZone("America/Denver"));
            String dateStr = (String) data[5];
            Date theDate;
            try {
                theDate = fmt.parse(dateStr);
            } catch (ParseException e) {
                Ugi.log("Can't parse firmware update date: " + dateStr, e);
                // An unparseable date falls back to the current time, so the date is null only
                // when the check is INVALID or there is no HF file.
                theDate = new Date();
            }
            softwareVersionDate = theDate;
            // Without an HF file, indices 7..10 are ignored and the HF fields stay 0 and null.
            if (hfName != null) {
                hfVersionMajor = (Integer) data[7];
                hfVersionMinor = (Integer) data[8];
                hfVersionBuild = (Integer) data[9];
                dateStr = (String) data[10];
                try {
                    theDate = fmt.parse(dateStr);
                } catch (ParseException e) {
                    Ugi.log("Can't parse firmware update date: " + dateStr, e);
                    theDate = new Date();
                }
                hfVersionDate = theDate;
            } else {
                hfVersionMajor = 0;
                hfVersionMinor = 0;
                hfVersionBuild = 0;
                hfVersionDate = null;
            }
        }

        // Must come last because it reads the software version fields set above.
        updateCompatibility();
    }

    void updateCompatibility() {
        // First, if this firmware update specifies a set of compatible readers, check that list.
        if (readerSerialNumbers != null) {
            // A listed serial number is enough on its own. Otherwise the required-version check
            // below may still match.
            boolean compatible = readerSerialNumbers.contains(ugi.getReaderSerialNumber());
            // Prefix match on whole parts of "major.minor.build". For example, required "2.1"
            // matches "2.1.7" but not "2.10.3".
            if (!compatible && ugi.requiredFirmwareVersion != null && readerSerialNumbers.contains(0x0001))  {
                // An update listing serial number 1 may also match against the required firmware version.
                String firmwareId = softwareVersionMajor + "." + softwareVersionMinor + "." + softwareVersionBuild;
                if ((firmwareId + ".").startsWith(ugi.requiredFirmwareVersion + ".")) {
                    compatible = true;
                }
            }
            // A serial-list mismatch returns without consulting the native check.
            if (!compatible) {
                compatibilityValue = Ugi.CompatibilityValues.INCOMPATIBLE;
                return;
            }
        }

        // Use the native code to check compatibility of the update.
        int compatibility = (Integer) Jni.FirmwareCheckCompatibility(name, hfName) [0];
        compatibilityValue = Ugi.CompatibilityValues.TABLE[compatibility];
    }

    @Override
    public String toString() {
        // A null notes value prints as "null".
        return "UgiFirmwareUpdateInfo: " + name + ", " + protocol + ", " + notes;
    }
}
