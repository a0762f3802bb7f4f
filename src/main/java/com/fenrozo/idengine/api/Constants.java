package com.fenrozo.idengine.api;

import com.fenrozo.idengine.internal.CustomizableChoiceImpl;
import com.fenrozo.idengine.internal.DeviceErrorImpl;
import com.fenrozo.idengine.internal.GpioValueImpl;
import com.fenrozo.idengine.internal.SettingGroupImpl;
import com.fenrozo.idengine.internal.SettingImpl;

import java.io.Serializable;
import java.util.List;

/**
 * All public constants used by the API. Note that this is an interface instead of a class so that, among other
 * things, the inner interfaces are all implicitly public, static and final, and the constants are implicitly public,
 * static and final.
 */
public interface Constants {
   /**
    * Common data types used by devices. NOTE: these are simply names that indicate to the user the type of data
    * being passed, they do not refer to any Java types.
    */
   public interface DeviceDataTypes {
      /**
       * Device data is a barcode.
       */
      public static final String BARCODE = "Barcode";
      /**
       * Device data is an RFID tag data.
       */
      public static final String RFID_TAG = "RFID Tag";
      /**
       * Device data is a Bluetooth Low Energy (BLE) beacon packet.
       */
      public static final String BLE_BEACON = "BLE Beacon";
   }

   /**
    * Symbolic names which can be used to refer to the various types of devices.
    */
   public interface DeviceTypes {
      /**
       * The device is a Barcode Scanner.
       */
      public static final String BARCODE_SCANNER = "Barcode Scanner";
      /**
       * The device is an RFID Reader.
       */
      public static final String RFID_READER = "RFID Reader";
      /**
       * The device is a Bluetooth Low Energy (BLE) adapter.
       */
      public static final String BLE_ADAPTER = "BLE Adapter";
   }

   /**
    * Common {@link Setting} data types.
    */
   public interface Types {
      /**
       * The value is a Boolean.
       */
      public static final Setting.Type BOOLEAN = new SettingImpl.TypeImpl("BOOLEAN", Boolean.class);
      /**
       * The value is an Integer.
       */
      public static final Setting.Type INTEGER = new SettingImpl.TypeImpl("INTEGER", Integer.class);
      /**
       * The value is a String.
       */
      public static final Setting.Type STRING = new SettingImpl.TypeImpl("STRING", String.class);
      /**
       * The value is a List (the setting can have more than one value).
       */
      public static final Setting.Type LIST = new SettingImpl.TypeImpl("LIST", List.class);
      /**
       * The value is a Long.
       */
      public static final Setting.Type LONG = new SettingImpl.TypeImpl("LONG", Long.class);
      /**
       * The value is an int[].
       */
      public static final Setting.Type INT_ARRAY = new SettingImpl.TypeImpl("INT_ARRAY", int[].class);
      /**
       * The setting does not have any values, like a one-shot command.
       */
      public static final Setting.Type VOID = new SettingImpl.TypeImpl("VOID", Void.class);
   }

   /**
    * Predefined {@link DeviceError} objects.
    */
   public static interface DeviceErrors {
      /**
       * A generic or unknown error.
       */
      public static final DeviceError ERROR_GENERIC =
         new DeviceErrorImpl(-643567055713604961L, "ERROR_GENERIC", "Generic or unknown error");
      /**
       * A hardware error on the device.
       */
      public static final DeviceError ERROR_HARDWARE =
         new DeviceErrorImpl(5688695541639998255L, "ERROR_HARDWARE", "Hardware error");
      /**
       * An unknown {@link SettingGroup} was passed to a {@link Device} command/query.
       */
      public static final DeviceError ERROR_UNKNOWN_GROUP =
         new DeviceErrorImpl(-6623076259026932444L, "ERROR_UNKNOWN_GROUP", "Unknown SettingGroup");
      /**
       * An unknown {@link Setting} was passed to a {@link Device} command/query.
       */
      public static final DeviceError ERROR_UNKNOWN_SETTING =
         new DeviceErrorImpl(6085850143939077685L, "ERROR_UNKNOWN_SETTING", "Unknown Setting");
      /**
       * The requested command or query is not supported by the device.
       */
      public static final DeviceError ERROR_NOT_SUPPORTED =
         new DeviceErrorImpl(-6642802679517692688L, "ERROR_NOT_SUPPORTED", "Not supported");
      /**
       * A {@link Setting} was used with the incorrect value type.
       */
      public static final DeviceError ERROR_ILLEGAL_VALUE_TYPE =
         new DeviceErrorImpl(-3124661764973605100L, "ERROR_ILLEGAL_VALUE_TYPE", "Illegal value type");
      /**
       * An illegal value was specified for a {@link Setting}.
       */
      public static final DeviceError ERROR_ILLEGAL_VALUE =
         new DeviceErrorImpl(-957881028226694212L, "ERROR_ILLEGAL_VALUE", "Illegal value");
      /**
       * The device is disabled.
       */
      public static final DeviceError ERROR_DEVICE_DISABLED =
         new DeviceErrorImpl(5876753443892488443L, "ERROR_DEVICE_DISABLED", "Device disabled", "Device disabled");
      /**
       * The device is not available.
       */
      public static final DeviceError ERROR_NO_DEVICE =
         new DeviceErrorImpl(-2260009139386443349L, "ERROR_NO_DEVICE", "Device not available");
      /**
       * The device is closed.
       */
      public static final DeviceError ERROR_DEVICE_CLOSED =
         new DeviceErrorImpl(6441320625322342925L, "ERROR_DEVICE_CLOSED", "Device is closed");
      /**
       * The device is busy.
       */
      public static final DeviceError ERROR_DEVICE_BUSY =
         new DeviceErrorImpl(-1569492391223968904L, "ERROR_DEVICE_BUSY", "Device is busy");
      /**
       * The Device Service is not installed.
       */
      public static final DeviceError ERROR_NO_SERVICE =
         new DeviceErrorImpl(-761166845119217602L, "ERROR_NO_SERVICE", "Device Service not installed");
      /**
       * Not connected to the Device Service.
       */
      public static final DeviceError ERROR_NOT_CONNECTED =
         new DeviceErrorImpl(-1104961041551188754L, "ERROR_NOT_CONNECTED", "Not connected to the Device Service");
      /**
       * The connection to the Device Service could not be established.
       */
      public static final DeviceError ERROR_CONNECT_FAILED =
         new DeviceErrorImpl(5343139209798509311L, "ERROR_CONNECT_FAILED", "Could not connect to the Device Service");
   }

   /**
    * Predefined {@link SettingGroup}s, containing predefined {@link Setting}s.
    */
   public interface SettingGroups {
      /**
       * The device group, containing settings for issuing device commands, such as {@link Settings#RESET},
       * which calls {@link Device#setValue(SettingGroup, Setting, Object)} with
       * SettingGroups.DEVICE and Settings.RESET.
       */
      public static final SettingGroup DEVICE = new SettingGroupImpl(-4902947980547183117L, "DEVICE", "Device");
      /**
       * The device information group, containing {@link Settings} exposing the {@link DeviceInfo} fields.
       */
      public static final SettingGroup DEVICE_INFO = new SettingGroupImpl(4188068304137935488L, "DEVICE_INFO", "Device Info");
      /**
       * The failed-scan beep settings group.
       */
      public static final SettingGroup BEEP_FAIL = new SettingGroupImpl(-5092179596219628599L, "BEEP_FAIL", "Scan Failure Beep");
      /**
       * The successful-scan beep settings group.
       */
      public static final SettingGroup BEEP_SUCCESS = new SettingGroupImpl(5572941168082373487L, "BEEP_SUCCESS", "Scan Success Beep");
      /**
       * The successful-scan vibrate settings group.
       */
      public static final SettingGroup VIBRATE_SUCCESS = new SettingGroupImpl(6748335653693333224L, "VIBRATE_SUCCESS", "Scan Success Vibrate");
      /**
       * The Keyboard Wedge settings.
       */
      public static final SettingGroup KBD_WEDGE = new SettingGroupImpl(5654612912941513301L, "KBD_WEDGE", "Keyboard Wedge");
   }

   /**
    * Predefined {@link Setting}s that are defined for most devices that support the {@link SettingGroups#DEVICE}
    * {@link SettingGroup}.
    */
   public interface Settings {
      /**
       * Enable the device.
       */
      public static final Setting ENABLE = new SettingImpl(-5329221901309913391L, "ENABLE", "Enable", Types.BOOLEAN);
      /**
       * Enable the device in batch mode.
       */
      public static final Setting BATCH_MODE = new SettingImpl(-4305017130845818611L, "BATCH_MODE", "Batch Mode", null,
                                                               Types.BOOLEAN);
      /**
       * Set to true to start the device scanning, and to false to stop the device scanning.
       */
      public static final Setting START_SCAN = new SettingImpl(7045158040437321251L, "START_SCAN", "Start Scan",
                                                               Types.BOOLEAN);
      /**
       * The scan timeout in milliseconds.
       */
      public static final Setting SCAN_TIMEOUT = new SettingImpl(-7544167817691763605L, "SCAN_TIMEOUT", "Scan Timeout (ms)",
                                                                 Types.INTEGER);
      /**
       * The device manufacturer.
       */
      public static final Setting MANUFACTURER = new SettingImpl(8396707286542602774L, "MANUFACTURER", "Manufacturer",
                                                                 "Manufacturer", Types.STRING);
      /**
       * The model name/number of the device.
       */
      public static final Setting MODEL_NUMBER = new SettingImpl(-8716333710082144550L, "MODEL_NUMBER", "Model Number",
                                                                 "Model #", Types.STRING);
      /**
       * The name of the device.
       */
      public static final Setting PRODUCT_NAME = new SettingImpl(-8196110325722657685L, "PRODUCT_NAME", "Product Name",
                                                                 "Product", Types.STRING);
      /**
       * The hardware version of the device.
       */
      public static final Setting HARDWARE_VERSION = new SettingImpl(7143931143981912200L, "HARDWARE_VERSION", "Hardware Version",
                                                                     "Hardware Ver.", Types.STRING);
      /**
       * The firmware version of the device.
       */
      public static final Setting FIRMWARE_VERSION = new SettingImpl(-1602798371660246261L, "FIRMWARE_VERSION", "Firmware Version",
                                                                     "Firmware Ver.", Types.STRING);
      /**
       * The serial number of the device.
       */
      public static final Setting SERIAL_NUMBER = new SettingImpl(-2873416586689313066L, "SERIAL_NUMBER", "Serial Number",
                                                                  "Serial #", Types.STRING);
      /**
       * The device type.
       */
      public static final Setting DEVICE_TYPE = new SettingImpl(8321946139535440128L, "DEVICE_TYPE", "Device Type",
                                                                Types.STRING);
      /**
       * The (USB) manufacturer of the device.
       */
      public static final Setting USB_MANUFACTURER = new SettingImpl(-3291750733761466185L, "USB_MANUFACTURER", "USB Manufacturer",
                                                                     "USB Manufacturer", Types.STRING);
      /**
       * The (USB) product name of the device.
       */
      public static final Setting USB_PRODUCT_NAME = new SettingImpl(-8762328076444553331L, "USB_PRODUCT_NAME", "USB Product Name",
                                                                     "USB Product", Types.STRING);
      /**
       * The (USB) serial number of the device.
       */
      public static final Setting USB_SERIAL_NUMBER = new SettingImpl(-4882562024497943075L, "USB_SERIAL_NUMBER", "USB Serial Number",
                                                                        "USB Serial #", Types.STRING);
      /**
       * Setting for how the scan is initiated by the hardware trigger.
       */
      public static final Setting HARDWARE_TRIGGER= new SettingImpl(-1776065630377263910L, "HARDWARE_TRIGGER",
                                                               "Hardware Trigger", Types.INTEGER);
      /**
       * Reset the device.
       */
      public static final Setting RESET = new SettingImpl(8859019362794462139L, "RESET", "Reset Device", Types.VOID);
      /**
       * Prefix to apply to barcode data packets.
       * Values:
       *  - String.
       */
      public static final Setting PREFIX = new SettingImpl(-3762275257727320671L, "PREFIX", "Prefix", Types.STRING);
      /**
       * Suffix to apply to barcode data packets.
       * Values:
       *  - String.
       */
      public static final Setting SUFFIX = new SettingImpl(8484153585228441095L, "SUFFIX", "Suffix", Types.STRING);
      /**
       * String containing the URI associated with the device.
       * Values:
       *  - String.
       */
      public static final Setting URI = new SettingImpl(-20199125551137401L, "URI", "URI", Types.STRING);
      /**
       * Indicates if the device should play a hardware beep on successful barcode scans.
       * Values:
       *  - false = don't use hardware beep.
       *  - true = use hardware beep.
       */
      public static final Setting USE_HARDWARE_BEEP = new SettingImpl(2719725760063097537L, "USE_HARDWARE_BEEP",
                                                                      "Hardware Beep", Types.BOOLEAN);
      /**
       * Restore the device to factory default settings.
       */
      public static final Setting RESTORE_FACTORY_DEFAULTS = new SettingImpl(-4416471207765466378L,
                                                                             "RESTORE_FACTORY_DEFAULTS",
                                                                             "Restore Factory Defaults", Types.VOID);
   }

   /**
    * The GPIO {@link SettingGroup}, the values a GPIO setting can take and the GPIO {@link Setting}s.
    */
   public interface GpioConstants {
      /**
       * A value of a GPIO setting.
       */
      public interface GpioValue extends Customizable, Serializable {
      }

      /**
       * The {@link SettingGroup} containing all GPIO settings.
       */
      public static final SettingGroup GPIO = new SettingGroupImpl(-2618794192599704506L, "GPIO", "GPIO");
      /**
       * The GPIO is disabled.
       */
      public static final GpioValue GPIO_DISABLED =
         new GpioValueImpl(-3902993328663058123L, "GPIO_DISABLED", "Disabled");
      /**
       * The GPIO is driven low as an output.
       */
      public static final GpioValue GPIO_OUTPUT_LO =
         new GpioValueImpl(4890716747311222316L, "GPIO_OUTPUT_LO", "Output Low");
      /**
       * The GPIO is driven high as an output.
       */
      public static final GpioValue GPIO_OUTPUT_HI =
         new GpioValueImpl(6911675918456637314L, "GPIO_OUTPUT_HI", "Output High");

      /**
       * The GPIO setting type that can take the values {@link #GPIO_OUTPUT_HI},
       * {@link #GPIO_OUTPUT_LO}, or {@link #GPIO_DISABLED}.
       */
      public static final Setting.Type GPIO_TYPE = new CustomizableChoiceImpl<>
         (new GpioValue[]{GPIO_DISABLED, GPIO_OUTPUT_LO, GPIO_OUTPUT_HI});

      /**
       * The first GPIO.
       */
      public static final Setting GPIO1 = new SettingImpl(-3774028903589998638L, "GPIO1", "GPIO 1", GPIO_TYPE);
      /**
       * The second GPIO.
       */
      public static final Setting GPIO2 = new SettingImpl(2960098907129884045L, "GPIO2", "GPIO 2", GPIO_TYPE);
      /**
       * The third GPIO.
       */
      public static final Setting GPIO3 = new SettingImpl(-6416247082545141448L, "GPIO3", "GPIO 3", GPIO_TYPE);
      /**
       * The fourth GPIO.
       */
      public static final Setting GPIO4 = new SettingImpl(4363827897006096241L, "GPIO4", "GPIO 4", GPIO_TYPE);
   }
}
