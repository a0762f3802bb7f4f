/*
 * Carries a snapshot of one setting entry through an Android Parcel: the group and setting as ids,
 * plus the value, flags and type. SettingInfoImpl's parcel constructor turns the ids back into
 * registry instances, and it throws if either id is not registered there.
 */
package com.fenrozo.idengine.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;

public class SettingParcel implements Parcelable {

    /**
     * Only ids travel, not the group and setting objects, so the receiving side must look them up
     * again.
     */
    public final long groupId;
    public final long settingId;
    public Object value;
    public int flags;
    public Setting.Type type;

    public SettingParcel(SettingInfoImpl settingInfo) {
        groupId = settingInfo.group.getId();
        settingId = settingInfo.setting.getId();
        value = settingInfo.value;
        flags = settingInfo.flags;
        type = settingInfo.type;
    }

    public SettingParcel(SettingGroup group, Setting setting, Object value, int flags, Setting.Type type) {
        groupId = group.getId();
        settingId = setting.getId();
        this.value = value;
        this.flags = flags;
        this.type = type;
    }

    @Override
    public String toString() {
        return String.format("{ %s, %s, flags 0x%X [%s], value %s, legalValues %s }",
                InternalUtilities.getSettingGroup(groupId),
                InternalUtilities.getSetting(settingId),
                flags, SettingInfoImpl.flagString(flags), value, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeLong(settingId);
        dest.writeInt(this.flags);
        dest.writeValue(value);
        // writeValue needs a type that Parcel can write. Serializable objects such as the
        // SettingImpl type classes fall into that case.
        dest.writeValue(type);
    }

    protected SettingParcel(Parcel in) {
        groupId = in.readLong();
        settingId = in.readLong();
        flags = in.readInt();
        // Reads with this class's class loader so that custom value and type classes can be
        // rebuilt.
        value = in.readValue(SettingParcel.class.getClassLoader());
        type = (Setting.Type) in.readValue(SettingParcel.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SettingParcel> CREATOR = new Parcelable.Creator<SettingParcel>() {
        @Override
        public SettingParcel createFromParcel(Parcel in) {
            return new SettingParcel(in);
        }

        @Override
        public SettingParcel[] newArray(int size) {
            return new SettingParcel[size];
        }
    };
}
