package com.fenrozo.idengine.internal.ipc;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asynchronous RPC callback service for internal use by the IdEngine Device Service. Responsible for reporting back
 * data responses from a device asynchronously, and for notifying the service of the availability of various, type
 * specific devices.
 */
public interface IDeviceServiceCallback extends IInterface {

    /**
     * Reports a device-specific transaction result from a previous call, as identified by the requestId. The intent
     * may be null.
     * 
     * @param requestId Identifies the specific transaction with a long value.
     * @param extras An intent with extras based on the request type.
     */
    public void onDeviceResponse(long requestId, Intent extras) throws RemoteException;

    /**
     * Reports to the idengine that a set of devices are now available.
     * 
     * @param deviceKeys A collection of the keys of available devices.
     */
    public void onDevicesAvailable(ObjectHolder deviceKeys) throws RemoteException;

    /**
     * Reports to the idengine that the settings of a device have changed.
     * 
     * @param deviceId The unique id representing the device.
     * @param deviceSettings The new settings for the device.
     */
    public void onSettingsChanged(long deviceId, ObjectHolder deviceSettings) throws RemoteException;

    /**
     * Local-side implementation of the AIDL interface.
     */
    public static abstract class Stub extends Binder implements IDeviceServiceCallback {
        /**
         * Both ends must use this exact string. writeInterfaceToken puts it at the head of every
         * call parcel and enforceInterface rejects any parcel that does not carry it, so renaming
         * it breaks calls between builds.
         */
        private static final String DESCRIPTOR = "com.fenrozo.idengine.internal.ipc.IDeviceServiceCallback";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself. Callers in the same process then skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Get an interface capable of communicating with a specific Binder implementation.
         * @param obj The opaque IBinder object used as the Binder transport - for either a
         * local or remote transport endpoint.
         */
        public static IDeviceServiceCallback asInterface(IBinder obj) {
            // A null binder gives a null callback rather than a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            // In the same process the stub is returned as is, so calls are plain method calls and
            // nothing is parcelled. Otherwise every call goes through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDeviceServiceCallback) {
                return (IDeviceServiceCallback) iin;
            }
            return new IDeviceServiceCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The dispatcher responsible for identifying the buffered parcel message as to which
         * specific method is being referenced. If successful, the appropriate
         * method of the operational code is dispatched.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a query for the interface name with DESCRIPTOR, the same string the
                // Proxy reports from getInterfaceDescriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDeviceResponse: {
                    // Throws if the parcel was written for another interface, before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    long id;
                    id = data.readLong();
                    Intent extras;
                    // A leading int of 0 stands for a null Intent. The reads must follow the
                    // Proxy's write order exactly: long, flag, then the Intent.
                    if ((0 != data.readInt())) {
                        extras = Intent.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }
                    // No reply is written, since every Proxy call is sent one-way.
                    this.onDeviceResponse(id, extras);
                    return true;
                }
                case TRANSACTION_onDevicesAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    ObjectHolder deviceKeys;
                    if ((0 != data.readInt())) {
                        deviceKeys = ObjectHolder.CREATOR.createFromParcel(data);
                    } else {
                        deviceKeys = null;
                    }
                    this.onDevicesAvailable(deviceKeys);
                    return true;
                }
                case TRANSACTION_onSettingsChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    long deviceId;
                    deviceId = data.readLong();
                    ObjectHolder settings;
                    if (0 != data.readInt()) {
                        settings = ObjectHolder.CREATOR.createFromParcel(data);
                    } else {
                        settings = null;
                    }
                    this.onSettingsChanged(deviceId, settings);
                    return true;
                }
            }
            // Codes not handled above, including system codes, go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Internal implementation of an AIDL interface.
         */
        private static class Proxy implements IDeviceServiceCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDeviceResponse(long requestId, Intent extras) throws RemoteException {
                // Parcels come from a pool, so the finally block recycles it even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(requestId);
                    // Flag 1 followed by the Intent, or flag 0 alone for null. This is the layout
                    // onTransact reads.
                    if ((null != extras)) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the remote side. There is no reply
                    // parcel, and an exception thrown by the receiver never reaches this caller.
                    mRemote.transact(Stub.TRANSACTION_onDeviceResponse, _data, null,
                            IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }

            @Override
            public void onDevicesAvailable(ObjectHolder deviceKeys) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != deviceKeys) {
                        data.writeInt(1);
                        deviceKeys.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDevicesAvailable, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSettingsChanged(long deviceId, ObjectHolder deviceSettings) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    if (null != deviceSettings) {
                        data.writeInt(1);
                        deviceSettings.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onSettingsChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Reordering or renumbering them changes
         * the wire protocol, and both sides must agree.
         */
        static final int TRANSACTION_onDeviceResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDevicesAvailable = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onSettingsChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

}
