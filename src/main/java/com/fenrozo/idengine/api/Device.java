package com.fenrozo.idengine.api;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.DeadObjectException;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.fenrozo.idengine.internal.Debug;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.SettingCache;
import com.fenrozo.idengine.internal.SettingInfoImpl;
import com.fenrozo.idengine.internal.SettingParcel;
import com.fenrozo.idengine.internal.ipc.ObjectHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * This class represents an Android Device that is supplying identification data to the Device Service.
 * It allows the querying of device name, the current state of the device (enabled, disabled, etc.),
 * and the reading and setting of individual properties of the device.
 */
public class Device {

   private static final String TAG = "API " + Device.class.getSimpleName();

   private boolean mClosed;
   final long mDeviceId;

   protected Device(DeviceManager manager, DeviceInfo deviceInfo) {
      this.deviceManager = manager;
      mDeviceId = deviceInfo.getId();
      mDeviceInfo = deviceInfo;
      lastUpdate = 0;
      // Java runs the field initializers, including allSettings and getChangesMutex, before this
      // body. mDeviceInfo must be set first because getChanges checks availability through it.
      // With lastUpdate at 0, the first fetch asks for every change the service holds.
      getChanges();
   }

   private DeviceManager deviceManager;
   private DeviceInfo mDeviceInfo;
   private SettingCache allSettings = new SettingCache();
   private DeviceCallback mDeviceCallback = null;
   private boolean mLastDeviceReadyState = false;
   private long lastUpdate;
   private Object getChangesMutex = new Object();

   /**
    * Set a callback to receive events from the device; null removes the current callback.
    * When a non-null callback is set, it is immediately told whether the device is currently available.
    * @param deviceCallback the DeviceCallback to receive device events.
    */
   public void setCallback(final DeviceCallback deviceCallback) {
      Debug.debug(TAG, "setCallback(" + deviceCallback + ")");
      // The callback is read into a local by each sender, so replacing or clearing it here never
      // hands a null to a send already in progress.
      mDeviceCallback = deviceCallback;
      if (deviceCallback != null) {
      // Report the current availability even if it has not changed.
         sendDeviceAvailable(isAvailable(), true);
      }
   }

   /**
    * Calculate if the device is available, that is, if it is not closed, then checks if
    * {@link DeviceManager#isDeviceAvailable(DeviceInfo)} is true.
    * @return true if the device is available.
    */
   public boolean isAvailable() {
      if (isClosed()) {
         return false;
      }
      else {
         return DeviceManager.isDeviceAvailable(mDeviceInfo);
      }
   }

   /**
    * Return the {@link DeviceInfo} for this instance.
    * @return the DeviceInfo for this instance.
    */
   public DeviceInfo getDeviceInfo() {
      return mDeviceInfo;
   }

   /**
    * Return some kind of sensible user-readable string.
    * @return the same as {@link DeviceInfo#toString()}, with " [closed]" appended if the device is closed.
    */
   @Override
   public String toString() {
      if (!isClosed()) {
         return mDeviceInfo.toString();
      }
      else {
         return mDeviceInfo.toString() + " [closed]";
      }
   }

   /**
    * Start the DeviceSettingsActivity, for this device only. Does nothing if the device is closed.
    * @throws android.content.ActivityNotFoundException if the settings activity could not be found.
    */
   public void startDeviceSettingsActivity() throws ActivityNotFoundException {
      if (isClosed()) {
         return;
      }
      Intent intent = InternalUtilities.getDeviceSettingsIntent(deviceManager.mContext);
      intent.putExtra(com.fenrozo.idengine.internal.Constants.EXTRA_DEVICE_ID, getDeviceInfo().getId());
      try {
         deviceManager.mContext.startActivity(intent);
      }
      catch (AndroidRuntimeException e) {
         // Starting an activity from a context that is not an Activity throws unless
         // FLAG_ACTIVITY_NEW_TASK is set, so the start is retried once with that flag.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
         deviceManager.mContext.startActivity(intent);
      }
   }

   private void updateCachedValue(final SettingGroup group, final Setting setting, final Object value) {
      // Only settings the device has already reported are cached. A value for an unreported
      // setting is logged and dropped.
      SettingInfoImpl parcel = allSettings.get(group, setting);
      if (parcel != null) {
         parcel.setCachedValue(value);
      }
      else {
         Debug.verbose(TAG, String.format("updateCachedValue(%s, %s, ...): setting not found", group, setting));
      }
   }


   /**
    * Close this instance. All internal data is discarded, the application should discard all references to this
    * instance.
    */
   public void close() {
      // Once mClosed is set, isAvailable returns false and checkDevice throws ERROR_DEVICE_CLOSED,
      // so every later get or set fails.
      deviceManager.removeDevice(this);
      allSettings.clear();
      mDeviceCallback = null;
      mClosed = true;
   }

   /**
    * Indicate if the device has been closed.
    * @return true if the device has been closed.
    */
   public boolean isClosed() {
      return mClosed;
   }

   /**
    * Get a setting value from a device, providing a default that is returned in case an error occurs reading the
    * value.
    * @param group the SettingGroup that the device is asked to get the Setting value from.
    * @param setting the Setting whose value is requested from the device.
    * @param def the value to return if an error occurs reading the value from the device.
    * @return the current Setting value, or def on error.
    */
   public Object getValue(final SettingGroup group, final Setting setting, Object def) {
      // A closed or unavailable device also gives def, because checkDevice throws DeviceException.
      try {
         return getValue(group, setting);
      }
      catch (DeviceException e) {
         return def;
      }
   }

   /**
    * Get a setting value from a device.
    * @param group the SettingGroup that the device is asked to get the Setting value from.
    * @param setting the Setting whose value is requested from the device.
    * @return the current Setting value.
    * @throws DeviceException with one of these error conditions:
    *                     * Constants.DeviceErrors#ERROR_DEVICE_CLOSED - the Device has been closed.
    *                     * Constants.DeviceErrors#ERROR_NOT_CONNECTED - the Device Service is not connected.
    *                     * Constants.DeviceErrors#ERROR_NO_DEVICE - the device is not available.
    *                     * Constants.DeviceErrors#ERROR_GENERIC - an unexpected error occurred.
    *                     * any other DeviceError returned by the Device Service.
    */
   public Object getValue(final SettingGroup group, final Setting setting) throws DeviceException {
      // getValueInternal returns service errors as DeviceError values instead of throwing, and
      // they become exceptions here. Only checkDevice throws directly.
      Object value = getValueInternal(group, setting);
      Debug.verbose(TAG, String.format("getValue(%s, %s) returns %s", group, setting, value));
      if (value instanceof DeviceError) {
         throw new DeviceException((DeviceError)value);
      }
      return value;
   }

   private Object getValueInternal(final SettingGroup group, final Setting setting) throws DeviceException {
      checkDevice();
      try {
         // A null cached value counts as not cached, so a setting whose real value is null is
         // fetched from the service on every call.
         Object value = allSettings.getValue(group, setting);
         if (value != null) {
            return value;
         }
         ObjectHolder holder = DeviceManager.sDeviceService.get(mDeviceId, group.getId(), setting.getId());
         if (holder != null) {
            Object retval = holder.getObject();
            if (retval instanceof DeviceError) {
               // Errors are returned without being cached, so the next call asks the service
               // again.
               return retval;
            }
            updateCachedValue(group, setting, retval);
            return retval;
         }
         Log.e(TAG, "sDeviceService.get() returned null ObjectHolder!");
         return Constants.DeviceErrors.ERROR_GENERIC;
      }
      catch (DeadObjectException e) {
         // DeadObjectException means the Device Service process is gone, which is reported as not
         // connected rather than as a generic error.
         Log.e(TAG, "DeadObjectException in get()", e);
         return Constants.DeviceErrors.ERROR_NOT_CONNECTED;
      }
      catch (Exception e) {
         Log.e(TAG, "Exception in get()", e);
         return Constants.DeviceErrors.ERROR_GENERIC;
      }
   }

   /**
    * Change a setting value on a device.
    * @param group the SettingGroup that the device is asked to change the Setting value on.
    * @param setting the Setting whose value is to be changed on the device.
    * @param value the new Setting value.
    * @throws DeviceException with one of these error conditions:
    *                     * Constants.DeviceErrors#ERROR_DEVICE_CLOSED - the Device has been closed.
    *                     * Constants.DeviceErrors#ERROR_NOT_CONNECTED - the Device Service is not connected.
    *                     * Constants.DeviceErrors#ERROR_NO_DEVICE - the device is not available.
    *                     * Constants.DeviceErrors#ERROR_GENERIC - an unexpected error or status occurred.
    *                     * any other DeviceError returned by the Device Service.
    */
   public void setValue(final SettingGroup group, final Setting setting, final Object value) throws DeviceException {
      Debug.debug(TAG, String.format("setValue(%s, %s, %s)", group, setting, value));
      try {
         // This runs inside the try, so its DeviceException passes through the DeviceException
         // handler below and keeps its error.
         checkDevice();
         ObjectHolder holder = DeviceManager.sDeviceService.set(mDeviceId, group.getId(), setting.getId(),
                                                                new ObjectHolder(value));
         if (holder == null) {
            Log.e(TAG, "sDeviceService.set() returned null!");
            throw new DeviceException(Constants.DeviceErrors.ERROR_GENERIC);
         }
         else {
            Object retval = holder.getObject();
            if (retval instanceof DeviceError) {
               throw new DeviceException((DeviceError)retval);
            }
            else if (!InternalUtilities.eq(retval, com.fenrozo.idengine.internal.Constants.SUCCESS)) {
               Log.e(TAG, "sDeviceService.set() returned illegal status: " + retval);
               throw new DeviceException(Constants.DeviceErrors.ERROR_GENERIC);
            }
            // The cache changes only after the service confirms SUCCESS. On any failure the cached
            // value stays unchanged.
            updateCachedValue(group, setting, value);
         }
      }
      catch (DeadObjectException e) {
         Log.e(TAG, String.format("DeadObjectException in setValue(%s, %s, %s):", group, setting, value), e);
         throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_CONNECTED);
      }
      catch (DeviceException e) {
         Log.w(TAG, String.format("DeviceException in setValue(%s, %s, %s): %s", group, setting, value, e.getMessage()));
         throw e;
      }
      catch (Exception e) {
         Log.e(TAG, String.format("Exception in setValue(%s, %s, %s):", group, setting, value), e);
         throw new DeviceException(Constants.DeviceErrors.ERROR_GENERIC);
      }
   }

   /**
    * Check if the Device can be used, throwing a DeviceException if not.
    * @throws DeviceException the Device is not usable, reason in the Exception.
    */
   private void checkDevice() throws DeviceException {
      // The checks run in order and the first failure wins. A closed device reports
      // ERROR_DEVICE_CLOSED even when it is also disconnected.
      if (isClosed()) {
         Log.e(TAG, "Device is closed");
         throw new DeviceException(Constants.DeviceErrors.ERROR_DEVICE_CLOSED);
      }
      if (!deviceManager.isConnected()) {
         Log.e(TAG, "Not connected to Device Service");
         throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_CONNECTED);
      }
      if (!isAvailable()) {
         Log.e(TAG, "Device is not available");
         throw new DeviceException(Constants.DeviceErrors.ERROR_NO_DEVICE);
      }
   }

   /**
    * Return a list of SettingGroups known for this device, including their parent groups, which can be used with
    * {@link #getSettings(SettingGroup)} to obtain the corresponding Settings. This does not query the device, it
    * returns all groups reported so far by the device.
    * @return a list of SettingGroups (never null).
    */
   public List<SettingGroup> getSettingGroups() {
      List<SettingGroup> retval = new ArrayList<>();
      // The set removes duplicates when a reported group is also another group's parent. The list
      // order follows HashSet iteration and is unspecified.
      Set<SettingGroup> set = new HashSet<>();
      for (SettingGroup group : allSettings.getSettingGroups()) {
         set.add(group);
         // Only the direct parent of each reported group is added, not parents further up.
         SettingGroup parent = InternalUtilities.getParentGroup(group);
         if (parent != null) {
            set.add(parent);
         }
      }
      for (SettingGroup group : set) {
         retval.add(group);
      }
      Debug.debug(TAG, "getSettingGroups() returns " + retval.size() + " groups");
      return retval;
   }

   /**
    * Return a list of Settings that the device supports for a specific SettingGroup.
    * This does not query the device, it returns all settings reported so far by the device.
    * @return a list of Settings that the device supports for a specific SettingGroup.
    */
   public List<Setting> getSettings(SettingGroup group) {
      List<Setting> retval = new ArrayList<>();
      for (Setting setting : allSettings.getLiveChildren(group)) {
         retval.add(setting);
      }
      Debug.verbose(TAG, "getSettings(" + group + ") returns list of size " + retval.size());
      return retval;
   }

   /**
    * Dump the device settings to a JSON string.
    * @return a JSON string containing the settings and their current values.
    * @throws JSONException for any error encoding settings into JSON.
    * @throws DeviceException if the device can't be used.
    */
   public String exportSettingsToJson() throws JSONException, DeviceException {
      checkDevice();
      return allSettings.exportToJson(this);
   }

   /**
    * Import a list of settings from JSON and set them on the device.
    * @param json the String containing the settings in JSON.
    * @throws JSONException for any error decoding settings from JSON.
    * @throws DeviceException if the settings could not be applied to the device.
    */
   public void importSettingsFromJson(final String json) throws JSONException, DeviceException {
      allSettings.importFromJson(this, json);
   }

   /**
    * Get the {@link SettingInfo} object for a {@link Setting} on a {@link Device}.
    * @param group the group the Setting belongs to.
    * @param setting the Setting to get the SettingInfo for.
    * @return null if no SettingInfo object could be found, otherwise the non-null SettingInfo found.
    */
   public SettingInfo getSettingInfo(final SettingGroup group, final Setting setting) {
      SettingInfoImpl info = allSettings.get(group, setting);
      return info == null ? null : info.getSettingInfo();
   }

   /**
    * Process one or more new setting values received from the Device Service.
    * @param parcels the list of SettingParcels containing the data received from the Device Service. Returns
    *                without doing anything if this is null or 0-length.
    */
   void updateSettings(ArrayList<SettingParcel> parcels) {
      if (parcels == null || parcels.size() == 0) {
         return;
      }
      Debug.verbose(TAG, String.format("Got %d new settings for %s", parcels.size(), mDeviceInfo));
      ArrayList<SettingInfo> changedSettings = new ArrayList<>();
      for (SettingParcel parcel: parcels) {
         // Definitions for unknown ids are fetched before SettingInfoImpl is built from the
         // parcel. If a definition still cannot be resolved, its group or setting is null and the
         // parcel is logged and skipped.
         if (InternalUtilities.getSettingGroup(parcel.groupId) == null) {
            deviceManager.getCustomizable(parcel.groupId);   // fetch the definition of an unknown group
         }
         if (InternalUtilities.getSetting(parcel.settingId) == null) {
            deviceManager.getCustomizable(parcel.settingId); // fetch the definition of an unknown setting
         }
         SettingInfoImpl toPut = new SettingInfoImpl(parcel);
         if (toPut.group == null) {
            Log.e(TAG, "Null SettingGroup for id " + parcel.groupId);
         }
         else if (toPut.setting == null) {
            Log.e(TAG, "Null Setting for id " + parcel.settingId);
         }
         else {
            Debug.verbose(TAG, "Processing setting " + toPut);
            SettingInfoImpl oldParcel = allSettings.get(toPut.group, toPut.setting);
            Debug.verbose(TAG, "Old value = " + oldParcel);
            // For a known setting, an equal parcel is no change and is not reported. A differing
            // parcel either removes the setting, if it is marked deleted, or replaces it.
            if (oldParcel != null) {
               if (!InternalUtilities.eq(oldParcel, toPut)) {
                  if (toPut.isDeleted()) {
                     Debug.verbose(TAG, "Removing setting " + toPut);
                     allSettings.remove(toPut.group, toPut.setting);
                     changedSettings.add(toPut);
                  }
                  else {
                     Debug.verbose(TAG, "Updating setting " + toPut);
                     allSettings.put(toPut);
                     changedSettings.add(toPut);
                  }
               }
            }
            else if (toPut.isDeleted()) {
               Debug.verbose(TAG, "Ignoring deleted setting " + toPut);
            }
            else {
               Debug.verbose(TAG, "Adding new setting " + toPut);
               allSettings.put(toPut);
               changedSettings.add(toPut);
            }
         }
      }
      if (changedSettings.size() > 0) {
         // The callback is read once into a local, so a concurrent close or setCallback cannot
         // null it between the check and the call.
         final DeviceCallback pub = mDeviceCallback;
         if (pub != null) {
            Debug.debug(TAG, String.format("Calling " + pub + ".onSettingsChanged()"));
            try {
               pub.onSettingsChanged(changedSettings);
            }
            catch (Exception e) {
               Log.e(TAG, "Error calling " + pub + ".onSettingsChanged()");
            }
         }
      }
   }

   /**
    * Get changes to device settings from the Device Service.
    */
   void getChanges() {
      // Serializes fetches so that concurrent calls cannot interleave their reads and writes of
      // lastUpdate or apply the same changes twice.
      synchronized (getChangesMutex) {
         getChangesLocked();
      }
   }
   private void getChangesLocked() {
      if (DeviceManager.sDeviceService == null) {
         return;
      }
      if (!isAvailable()) {
         return;
      }
      try {
         // The time is taken before the request is sent. Changes made while the request is in
         // flight fall after the new lastUpdate and are fetched again next time instead of being
         // missed.
         long startTime = System.currentTimeMillis();
         ObjectHolder resp = DeviceManager.sDeviceService.getChangesSince(lastUpdate, mDeviceId);
         @SuppressWarnings("unchecked")
         ArrayList<SettingParcel> parcels = (ArrayList<SettingParcel>)resp.getObject();
         // lastUpdate advances only when changes arrive. An empty list, a null list or an
         // exception leaves it unchanged, so the next call asks from the same point.
         if (parcels != null && parcels.size() > 0) {
            updateSettings(parcels);
            lastUpdate = startTime;
         }
         else if (parcels == null) {
            Log.e(TAG, "Null settings for device " + mDeviceInfo);
         }
      } catch (Exception e) {
         Log.e(TAG, "Error:", e);
      }
   }

   /**
    * Send a "device available" callback, but only if the value has changed.
    * @param isReady true if the device is available, false otherwise.
    * @param ignoreSameValue send the callback even if the availability has not changed.
    */
   void sendDeviceAvailable(boolean isReady, boolean ignoreSameValue) {
      final DeviceCallback pub = mDeviceCallback;
      if (pub != null) {
         // mLastDeviceReadyState starts as false, so a first report of false is skipped unless
         // ignoreSameValue is set. For example, setCallback on an unavailable device still
         // delivers false because it passes true.
         if (ignoreSameValue || mLastDeviceReadyState != isReady) {
            Debug.debug(TAG, "Calling " + pub + ".onDeviceAvailable(" + isReady + ") for " + this);
            pub.onDeviceAvailable(isReady);
            // The state is recorded only after the callback returns. If the callback throws, the
            // same value is sent again next time.
            mLastDeviceReadyState = isReady;
         }
         else {
            Debug.debug(TAG, "Skipping duplicate onDeviceAvailable(" + isReady + ") callback for " + this);
         }
      }
   }

   /**
    * Send an Intent as a device response callback.
    * @param intent the Intent received with the device notification.
    */
   void sendDeviceResponse(Intent intent) {
      final DeviceCallback pub = mDeviceCallback;
      if (pub != null) {
         // The response is built only when a callback is set, so an intent that arrives with no
         // listener is never converted.
         DeviceResponse response = InternalUtilities.makeDeviceResponse(intent);
         Debug.verbose(TAG, "Calling " + pub + ".onDeviceResponse(" + response + ") for device " + this);
         try {
            pub.onDeviceResponse(response);
         }
         catch (Exception e) {
            Log.e(TAG, "Error calling " + pub+ ".onDeviceResponse(" + response + "): " + e);
         }
      }
   }
}
