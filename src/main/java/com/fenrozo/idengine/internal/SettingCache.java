/*
 * Keeps an in-memory index of SettingInfoImpl entries keyed by their group and setting, and tracks
 * which settings belong to each group. Entries enter through put and leave through remove, while
 * delete and deleteAllSettings only mark entries as deleted and clear their cached values, which
 * also moves their change times forward. Readers either see every entry or only the live ones, and
 * getChangesSince yields parcels for entries changed at or after a given time. exportToJson and
 * importFromJson move the cached values to and from a JSON document, and an import pushes each
 * value back through the Device.
 */
package com.fenrozo.idengine.internal;

import android.util.Log;

import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.api.Device;
import com.fenrozo.idengine.api.DeviceException;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.api.SettingInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An indexable collection of SettingInfoImpl that allows fast lookups
 * based on a composite SettingGroup/Setting key.
 */
public class SettingCache {
    /**
     * Not final, so the tag constructor can swap in its own log tag.
     */
    private String TAG = SettingCache.class.getSimpleName();

    /**
     * Primary index from the composite key made by key() to each entry. Only put adds to it, and
     * put rejects a null group or setting, so no entry sits under a null key.
     */
    private HashMap<UUID, SettingInfoImpl> settings;
    /**
     * Secondary index from each group to the settings that put has stored under it. It is kept
     * apart from the primary index so that a group can list its members without scanning every
     * entry.
     */
    private HashMap<SettingGroup, HashSet<Setting>> children;

    public SettingCache() {
        settings = new HashMap<>();
        children = new HashMap<>();
    }

    public SettingCache(String tag) {
        this();
        TAG = tag;
    }

    /**
     * Packs the group id into the high 64 bits and the setting id into the low 64 bits, so each
     * pair of ids gets its own key. For example, group 0x10 with setting 0x2 becomes UUID(0x10,
     * 0x2). Returns null when either part is null.
     */
    private static UUID key(SettingGroup group, Setting setting) {
        if (group == null || setting == null) {
            return null;
        }
        return new UUID(group.getId(), setting.getId());
    }

    /**
     * Soft delete: the entry stays in both indexes, but its flags are replaced by FLAG_DELETED
     * alone and its value becomes null, which is exactly what isDeleted checks for. Because
     * setFlags and setCachedValue move lastChange forward, getChangesSince will report the
     * deletion.
     */
    public void delete(SettingGroup group, Setting setting) {
        SettingInfoImpl info = get(group, setting);
        if (info != null) {
            info.setFlags(SettingInfo.FLAG_DELETED);
            info.setCachedValue(null);
        }
    }

    /**
     * Hard delete: drops the setting from its group's child set and from the primary index. Unlike
     * delete, nothing is left behind for getChangesSince to report.
     */
    public void remove(SettingGroup group, Setting setting) {
        HashSet<Setting> setSettings = children.get(group);
        if (setSettings != null)
            setSettings.remove(setting);
        settings.remove(key(group, setting));
    }

    /**
     * Replaces any entry already stored under the same group and setting, and adds the setting to
     * the group's child set, creating that set the first time the group is seen.
     */
    public void put(SettingInfoImpl info) {
        if (info.group == null)
            throw new RuntimeException("SettingGoup must not be null");
        if (info.setting == null)
            throw new RuntimeException("Setting must not be null");

        settings.put(key(info.group, info.setting), info);
        HashSet<Setting> child_settings = children.get(info.group);
        if (child_settings == null) {
            child_settings = new HashSet<>();
            children.put(info.group, child_settings);
        }
        child_settings.add(info.setting);
    }

    public SettingInfoImpl get(SettingGroup group, Setting setting) {
        if (group == null || setting == null) {
            return null;
        }
        return settings.get(key(group, setting));
    }

    /**
     * Returns the cache's own child set, so changes to the cache show through it. Deleted entries
     * are included, and an unknown group yields an empty set.
     */
    public Set<Setting> getAllChildren(SettingGroup group) {
        Set<Setting> result = children.get(group);

        return result != null ? result : Collections.<Setting>emptySet();
    }

    /**
     * Builds a new set without the settings that isDeleted reports. A child without an entry
     * counts as deleted, so it is left out too.
     */
    public Set<Setting> getLiveChildren(SettingGroup group) {
        HashSet<Setting> children = this.children.get(group);
        if (children == null)
            return Collections.emptySet();

        HashSet<Setting> result = new HashSet<>();

        for (Setting setting : children) {
            if (!isDeleted(group, setting))
                result.add(setting);
        }

        return result;
    }

    /**
     * True when there is no entry, or when the entry has both the deleted flag and a null value.
     */
    public boolean isDeleted(SettingGroup group, Setting setting) {
        SettingInfoImpl info = get(group, setting);
        return info == null || info.isDeleted();
    }

    /**
     * The no-default overload returns null both for a missing entry and for an entry whose cached
     * value is null.
     */
    public Object getValue(SettingGroup group, Setting setting) {
        SettingInfoImpl value = settings.get(key(group, setting));
        return value == null ? null : value.getCachedValue();
    }

    public Object getValue(SettingGroup group, Setting setting, Object defaultValue) {
        Object v = getValue(group, setting);
        return v == null ? defaultValue : v;
    }

    /**
     * If the cached value is not a Boolean, the cast throws ClassCastException and defaultValue is
     * returned instead. If the value is missing or null, defaultValue comes back through getValue.
     */
    public boolean getBooleanValue(SettingGroup group, Setting setting, boolean defaultValue) {
        try {
            if (defaultValue)
                return (Boolean) getValue(group, setting, true);
            return (Boolean) getValue(group, setting, false);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public boolean isTrue(SettingGroup group, Setting setting) {
        return getBooleanValue(group, setting, false);
    }

    /**
     * If the cached value is not an Integer, the cast fails and defaultValue is returned instead.
     */
    public int getIntValue(SettingGroup group, Setting setting, Integer defaultValue) {
        try {
            return (Integer) getValue(group, setting, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public Integer getFlags(SettingGroup group, Setting setting) {
        SettingInfoImpl value = settings.get(key(group, setting));

        return value == null ? null : value.getFlags();
    }

    /**
     * Returns the key view of the child map, so it follows later puts, removes and clears.
     */
    public Collection<SettingGroup> getSettingGroups() {
        return children.keySet();
    }

    /**
     * Returns the values view of the primary map, so it includes soft-deleted entries and follows
     * later changes to the cache.
     */
    public Collection<SettingInfoImpl> getAllSettings() {
        return settings.values();
    }

    /**
     * An entry is left out if it has a null value, even when it carries no deleted flag.
     */
    public Collection<SettingInfoImpl> getLiveSettings() {
        Collection<SettingInfoImpl> settings = getAllSettings();
        ArrayList<SettingInfoImpl> result = new ArrayList<>();
        for (SettingInfoImpl setting : settings) {
            if (setting.getCachedValue() != null && !setting.isDeleted())
                result.add(setting);
        }
        return result;
    }

    /**
     * The threshold is inclusive: with a threshold of 1000, an entry whose lastChange is exactly
     * 1000 is included. Each match is copied into a new SettingParcel.
     */
    public List<SettingParcel> getChangesSince(long changeThreshold) {
        ArrayList<SettingParcel> results = new ArrayList<>();

        for (SettingInfoImpl setting : settings.values()) {
            if (setting.lastChange >= changeThreshold) {
                results.add(new SettingParcel(setting));
            }
        }

        return results;
    }

    /**
     * Empties both indexes. Unlike deleteAllSettings, nothing remains for getChangesSince to
     * report.
     */
    public void clear() {
        settings.clear();
        children.clear();
    }

    /**
     * Applies the same soft delete as delete to every entry.
     */
    public void deleteAllSettings() {
        for (SettingInfoImpl value : settings.values()) {
            value.setFlags(SettingInfo.FLAG_DELETED);
            value.setCachedValue(null);
        }
    }

    /**
     * Writes one JSON object per group, each with a settings array. Settings that
     * exportSettingToJson skips are left out, so a group may appear with an empty array. All ids
     * are written as decimal strings.
     */
    public String exportToJson(Device device) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray groups = new JSONArray();
        json.put("deviceName", device.getDeviceInfo().getName());
        json.put("deviceId", Long.toString(device.getDeviceInfo().getId()));
        json.put("groups", groups);

        for (Map.Entry<SettingGroup, HashSet<Setting>> entry : children.entrySet()) {
            SettingGroup group = entry.getKey();
            Set<Setting> settings = entry.getValue();

            JSONObject jsonGroup = new JSONObject();
            groups.put(jsonGroup);

            jsonGroup.put("name", group.getName());
            jsonGroup.put("id", Long.toString(group.getId()));

            JSONArray jsonSettings = new JSONArray();
            jsonGroup.put("settings", jsonSettings);

            for (Setting setting : settings) {
                JSONObject jsonSetting = exportSettingToJson(group, setting);
                if (jsonSetting != null)
                    jsonSettings.put(jsonSetting);
            }
        }

        // Pretty-prints the JSON with an indent of 4 spaces.
        return json.toString(4);
    }

    /**
     * A missing "groups" array throws JSONException. Non-object entries are skipped, and a group
     * or setting id that the registry does not know is logged and skipped, so the rest of the
     * document still imports.
     */
    public void importFromJson(Device device, String json) throws DeviceException, JSONException {
        JSONObject jsonDevice = new JSONObject(json);
        JSONArray groups = jsonDevice.getJSONArray("groups");

        for (int g = 0; g < groups.length(); ++g) {
            JSONObject jsonGroup = groups.optJSONObject(g);
            if (jsonGroup == null)
                continue;

            // Long.decode reads the decimal ids written by exportToJson and also accepts hex forms
            // such as "0x1F".
            long groupId = Long.decode(jsonGroup.getString("id"));
            SettingGroup group = InternalUtilities.getSettingGroup(groupId);
            if (group == null) {
                Log.e(TAG, String.format("Could not find SettingGroup %s with ID 0x%X",
                        jsonGroup.getString("name"), groupId));
                continue;
            }

            JSONArray settings = jsonGroup.getJSONArray("settings");

            for (int s = 0; s < settings.length(); ++s) {
                JSONObject jsonSetting = settings.optJSONObject(s);
                if (jsonSetting == null)
                    continue;

                long settingId = Long.decode(jsonSetting.getString("id"));
                Setting setting = InternalUtilities.getSetting(settingId);
                if (setting == null) {
                    Log.e(TAG, String.format("Could not find Setting %s with ID 0x%X",
                            jsonSetting.getString("name"), settingId));
                    continue;
                }

                // If "value" is absent, opt gives null, and that null is passed on.
                Object value = jsonSetting.opt("value");

                importSettingFromJson(device, group, setting, value);
            }
        }
    }

    /**
     * Only settings that already have an entry in this cache can be imported. Values are written
     * through device.setValue, not straight into the cache.
     */
    private void importSettingFromJson(Device device, SettingGroup group, Setting setting, Object value) throws DeviceException {
        SettingInfoImpl settingInfo = get(group, setting);
        if (settingInfo == null) {
            Log.e(TAG, String.format("importFromJson: Could not get setting info for %s/%s", group, setting));
            return;
        }
        // The same flags that stop a setting from being exported also stop it from being imported.
        if (settingInfo.hasAnyFlag(SettingInfo.FLAG_DISABLED | SettingInfo.FLAG_READONLY
                | SettingInfo.FLAG_DELETED | SettingInfo.FLAG_COMMAND)) {
            Debug.verbose(TAG, "importFromJson: Ignoring setting because of flags: " + settingInfo);
            return;
        }
        Class<?> valueClass = settingInfo.getType().valueClass();
        // The JSON holds values as strings, so a string is converted to the setting's value class.
        // Boolean.valueOf yields true only for "true" in any case. A malformed number makes
        // Integer.valueOf or Long.valueOf throw NumberFormatException, which is not caught here
        // and leaves importFromJson.
        if (value instanceof String) {
            if (!String.class.isAssignableFrom(valueClass)) {
                if (Boolean.class.isAssignableFrom(valueClass))
                    value = Boolean.valueOf((String) value);
                else if (Integer.class.isAssignableFrom(valueClass))
                    value = Integer.valueOf((String) value);
                else if (Long.class.isAssignableFrom(valueClass))
                    value = Long.valueOf((String) value);
                else if (Customizable.class.isAssignableFrom(valueClass)) {
                    // A Customizable value is stored in the JSON as its numeric id and resolved
                    // here through CustomizableImpl.get.
                    Long id = Long.valueOf((String) value);
                    value = CustomizableImpl.get(id);
                }
            }
        }
        device.setValue(group, setting, value);
    }

    /**
     * Returns null when the setting has no entry, carries one of the skip flags, or its JSON
     * cannot be built. The caller leaves out every null.
     */
    private JSONObject exportSettingToJson(SettingGroup group, Setting setting) {
        SettingInfoImpl settingInfo = get(group, setting);
        if (settingInfo == null) {
            Log.e(TAG, String.format("exportToJson: Could not get setting info for %s/%s", group, setting));
            return null;
        }
        if (settingInfo.hasAnyFlag(SettingInfo.FLAG_DISABLED | SettingInfo.FLAG_READONLY
                | SettingInfo.FLAG_DELETED | SettingInfo.FLAG_COMMAND)) {
            Debug.verbose(TAG, "exportToJson: Ignoring setting because of flags: " + settingInfo);
            return null;
        }

        try {
            JSONObject jsonSetting = new JSONObject();
            jsonSetting.put("name", setting.getName());
            jsonSetting.put("id", Long.toString(setting.getId()));

            // A Customizable value is written as its id, which importSettingFromJson resolves
            // again. Its toString text goes under "comment", which the import never reads.
            if (Customizable.class.isAssignableFrom(settingInfo.getType().valueClass()) && settingInfo.getCachedValue() != null) {
                Customizable value = (Customizable) settingInfo.getCachedValue();
                jsonSetting.put("value", Long.toString(value.getId()));
                jsonSetting.put("comment", "(" + settingInfo.getCachedValue().toString() + ")");
            } else if (settingInfo.getCachedValue() != null) {
                jsonSetting.put("value", settingInfo.getCachedValue().toString());
            } else {
                // A setting with a null value is still written out, with name and id but no
                // "value" key, and on import that becomes a null value.
                Log.w(TAG, String.format("exportToJson: Could not get cached value for %s", settingInfo));
            }

            return jsonSetting;
        } catch (JSONException e) {
            Log.e(TAG, "exportToJson: Could not create JSON for " + settingInfo, e);
        }
        return null;
    }
}
