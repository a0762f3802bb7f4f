package com.fenrozo.idengine.internal.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable container used to pass arbitrary data for the IdEngine across the service boundary. This object may
 * be used repeatedly to contain different object instances in order to pass data back and forth.
 */
public class ObjectHolder implements Parcelable {

    @SuppressWarnings("unused")
    private static final String TAG = ObjectHolder.class.getSimpleName();

    private Object object;

    /**
     * The held object stays null until setObject is called.
     */
    public ObjectHolder() {
        // used by CREATOR when reading from a Parcel
    }

    public ObjectHolder(Object o) {
        setObject(o);
    }

    /**
     * Bind an object to this ObjectHolder for later retrieval. The object is written with Parcel.writeValue, so it
     * must be of a type that a Parcel can hold. This may be called repeatedly in order to exchange objects across the
     * service boundary. An ObjectHolder may not be nested inside another ObjectHolder.
     * 
     * @param obj The object to be held.
     */
    public void setObject(Object obj) {
        // A nested holder is refused here. createFromParcel also goes through setObject, so a
        // parcel carrying a holder inside a holder throws on read as well.
        if (obj instanceof ObjectHolder) {
            throw new RuntimeException("Coding error: You should not put an ObjectHolder inside an ObjectHolder");
        }
        object = obj;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        // With nothing held, the text "null" is returned instead of throwing.
        if (null == object) {
            return "null";
        }
        return object.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type so readValue can rebuild it. A type that Parcel
        // cannot hold makes this call throw.
        dest.writeValue(object);
    }

    public static final Parcelable.Creator<ObjectHolder> CREATOR = new Parcelable.Creator<ObjectHolder>() {

        @Override
        public ObjectHolder createFromParcel(Parcel source) {
            ObjectHolder result = new ObjectHolder();
            // Classes inside the value are resolved with this class's loader, so they must be
            // loadable by it.
            result.setObject(source.readValue(ObjectHolder.class.getClassLoader()));
            return result;
        }

        @Override
        public ObjectHolder[] newArray(int size) {
            return new ObjectHolder[size];
        }
    };

}
