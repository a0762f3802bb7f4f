/*
 * Holds one cached setting entry: its group, setting, type, flags, value, and the time of its last
 * change. Group and setting are swapped for the registry's shared instances when the registry
 * knows their ids. Only changes that really alter the flags or value move lastChange forward, and
 * the timed setter accepts only strictly newer times, which is how SettingCache.getChangesSince
 * finds modified entries. It also checks candidate values against the type, first by class and
 * then by range.
 */
package com.fenrozo.idengine.internal;

import android.util.Log;

import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.api.SettingInfo;

public class SettingInfoImpl implements SettingInfo {
    private static final String TAG = SettingInfoImpl.class.getSimpleName();

    public final SettingGroup group;
    public final Setting setting;
    public final Setting.Type type;
    protected int flags;
    protected Object value;
    /**
     * Milliseconds since the epoch. An entry built from a parcel never sets it, so it stays 0.
     */
    public long lastChange;

    public SettingInfoImpl(SettingGroup group, Setting setting, Object value, int flags, Setting.Type type) {
        if (group == null)
            throw new RuntimeException("SettingGoup must not be null");
        if (setting == null)
            throw new RuntimeException("Setting must not be null");

        // Prefers the registry's instances for these ids, so that equal ids share one object.
        // Keeps the objects passed in when the registry has no match.
        SettingGroup _group = InternalUtilities.getSettingGroup(group.getId());
        if (_group != null)
            group = _group;

        Setting _setting = InternalUtilities.getSetting(setting.getId());
        if (_setting != null)
            setting = _setting;

        this.group = group;
        this.setting = setting;
        this.flags = flags;
        this.value = value;
        this.type = setType(setting, type);

        this.lastChange = System.currentTimeMillis();
    }

    /**
     * An explicit type wins even when its value class differs from the setting's default. The
     * difference is only logged, as a verbose note or as a warning when neither class is
     * assignable from the other. Without an explicit type the setting's default is used, and if
     * that is null too a RuntimeException is thrown.
     */
    private Setting.Type setType(Setting setting, Setting.Type type) {

        if (type != null && setting.getType() != null) {
            Class<?> defaultClass = setting.getType().valueClass();
            Class<?> typeClass = type.valueClass();

            if (!InternalUtilities.eq(typeClass, defaultClass)) {
                if (typeClass.isAssignableFrom(defaultClass))
                    Debug.verbose(TAG, typeClass + " is assignable from " + defaultClass);
                else if (defaultClass.isAssignableFrom(typeClass))
                    Debug.verbose(TAG, defaultClass + " is assignable from " + typeClass);
                else
                    Log.w(TAG, defaultClass + " is incompatible with " + typeClass);
            }
        }

        if (type == null)
            type = setting.getType();

        if (type == null)
            throw new RuntimeException("Type must not be null");

        return type;
    }

    public SettingInfoImpl(SettingInfoImpl settingInfo) {
        this(settingInfo.group, settingInfo.setting, settingInfo.value, settingInfo.flags, settingInfo.type);
    }

    /**
     * Unlike the other constructors, this one requires both ids to be in the registry and throws
     * if either is not. It leaves lastChange at 0, so any later timed update with a positive time
     * is accepted.
     */
    public SettingInfoImpl(SettingParcel parcel) {
        group = InternalUtilities.getSettingGroup(parcel.groupId);
        if (group == null)
            throw new RuntimeException(String.format("Could not find SettingGoup for ID 0x%XL", parcel.groupId));
        setting = InternalUtilities.getSetting(parcel.settingId);
        if (setting == null)
            throw new RuntimeException(String.format("Could not find Setting for ID 0x%XL", parcel.settingId));
        value = parcel.value;
        flags = parcel.flags;
        type = setType(setting, parcel.type);
    }

    @Override
    public SettingGroup getSettingGroup() {
        return group;
    }

    @Override
    public Setting getSetting() {
        return setting;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    /**
     * Reads the clock before comparing, and moves lastChange forward only when the flags really
     * change.
     */
    public void setFlags(int flags) {
        long now = System.currentTimeMillis();
        if (this.flags != flags) {
            this.flags = flags;
            lastChange = now;
        }
    }

    public void addFlags(int flags) {
        setFlags(this.flags | flags);
    }

    public void removeFlags(int flags) {
        setFlags(this.flags & ~flags);
    }

    public void setCachedValue(Object value) {
        long now = System.currentTimeMillis();
        if (!InternalUtilities.eq(this.value, value)) {
            this.value = value;
            lastChange = now;
        }
    }

    /**
     * Applies the value only if it differs and time is strictly greater than lastChange. With
     * lastChange at 500, a time of 500 is rejected and a time of 501 is accepted. Returns whether
     * the value was applied.
     */
    public boolean setCachedValue(Object value, long time) {
        if (InternalUtilities.eq(this.value, value))
            return false;

        if (time > lastChange) {
            this.value = value;
            lastChange = time;
            return true;
        }

        return false;
    }

    @Override
    public Object getCachedValue() {
        return value;
    }

    @Override
    public Setting.Type getType() {
        return type;
    }

    @Override
    public boolean hasFlag(int flagConstant) {
        return (flags & flagConstant) == flagConstant;
    }

    public boolean hasAnyFlag(int flags) {
        return (flags & this.flags) != 0;
    }

    public boolean hasAllFlags(int flags) {
        return (flags & this.flags) == flags;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Compares only the flags and value, not the group or setting. A non-SettingInfoImpl
            // argument, a null argument, or a null value here causes an exception that is caught,
            // so the result is false.
            SettingInfoImpl info = (SettingInfoImpl) obj;
            return flags == info.flags && value.equals(info.value);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Names the known flags in a fixed order, separated by spaces. For example, DISABLED together
     * with HIDDEN gives "DISABLED HIDDEN". Unknown bits are ignored, and no flags gives "".
     */
    public static String flagString(int flags) {
        String result = "";
        if ((flags & FLAG_DISABLED) != 0)
            result += " DISABLED";
        if ((flags & FLAG_READONLY) != 0)
            result += " READONLY";
        if ((flags & FLAG_HIDDEN) != 0)
            result += " HIDDEN";
        if ((flags & FLAG_DELETED) != 0)
            result += " DELETED";
        if ((flags & FLAG_COMMAND) != 0)
            result += " COMMAND";
        return result.trim();
    }

    @Override
    public String toString() {
        return String.format("{ %s, %s, flags 0x%X [%s], value %s, legalValues %s }",
                group, setting, flags, flagString(flags), value, type);
    }

    /**
     * Both conditions must hold. A deleted flag with a value still present does not count as
     * deleted.
     */
    public boolean isDeleted() {
        return (flags & FLAG_DELETED) != 0 && value == null;
    }

    /**
     * Checks only the class. Null passes only for a Void type, since isInstance rejects null.
     */
    private boolean isLegalType(Object obj) {
        if ((type.valueClass() == Void.class) && (obj == null))
            return true;

        return type.valueClass().isInstance(obj);
    }

    /**
     * Checks the range or choice rules. Void types accept only null, and all other types defer to
     * type.isLegal.
     */
    private boolean isLegalValue(Object obj) {
        if (type.valueClass() == Void.class)
            return obj == null;

        return type.isLegal(obj);
    }

    public Status getCachedValueLegalStatus() {
        return getValueLegalStatus(value);
    }

    public boolean isLegal(Object value) {
        return Constants.SUCCESS.equals(getValueLegalStatus(value));
    }

    /**
     * The class is checked before the range, so a wrong-class value gets ERROR_ILLEGAL_VALUE_TYPE,
     * not ERROR_ILLEGAL_VALUE. Each failure is logged.
     */
    public Status getValueLegalStatus(Object value) {
        if (!isLegalType(value)) {
            Log.e(TAG, setting + " value must be of type " + type.valueClass()
                    + " not " + (value != null ? value.getClass() : "null"));
            return com.fenrozo.idengine.api.Constants.DeviceErrors.ERROR_ILLEGAL_VALUE_TYPE;
        }

        if (!isLegalValue(value)) {
            Log.e(TAG, setting + " value " + value
                    + " is not in the legal range: " + type);
            return com.fenrozo.idengine.api.Constants.DeviceErrors.ERROR_ILLEGAL_VALUE;
        }

        return Constants.SUCCESS;
    }

    public SettingInfo getSettingInfo() {
        return this;
    }

}
