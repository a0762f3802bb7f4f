/*
 * Defines the Binder call contract of the device service and both of its ends. Stub, on the
 * service side, reads each incoming Parcel by transaction code and calls the abstract methods.
 * Proxy, on the client side, writes the arguments into a Parcel, calls transact on the remote
 * binder and reads back the answer. asInterface returns the Stub itself when the binder is in the
 * same process, and otherwise wraps it in a Proxy. The two ends must agree on the transaction
 * codes and on the order of writes and reads: interface token, the long arguments in order, then a
 * nullable ObjectHolder written as an int flag and its body.
 */
package com.fenrozo.idengine.internal.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RPC interface of the IdEngine Device Service. Every value crosses the service boundary in an
 * ObjectHolder; the ids are those of the device, its SettingGroup and its Setting.
 */
public interface IDeviceService extends IInterface {

    /**
     * Registers the callback through which the service reports devices, settings and responses.
     */
    public void setCallback(IDeviceServiceCallback callback) throws RemoteException;

    /**
     * Reads one setting of a device: the value, or a DeviceError.
     */
    public ObjectHolder get(long deviceId, long groupId, long settingId) throws RemoteException;

    /**
     * Changes one setting of a device: SUCCESS, or a DeviceError.
     */
    public ObjectHolder set(long deviceId, long groupId, long settingId, ObjectHolder value) throws RemoteException;

    /**
     * The SettingParcels of a device that changed after the time since (milliseconds).
     */
    public ObjectHolder getChangesSince(long since, long deviceId) throws RemoteException;

    /**
     * The Customizable (group, setting, error ...) that the service defines under this id.
     */
    public ObjectHolder getCustomizable(long id) throws RemoteException;

    /**
     * Local-side implementation of the AIDL interface.
     */
    public static abstract class Stub extends Binder implements IDeviceService {
        /**
         * Each proxy call writes this string as its interface token, and enforceInterface checks
         * it on arrival. queryLocalInterface also looks up by it, so both ends must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.fenrozo.idengine.internal.ipc.IDeviceService";

        /**
         * Registers this object under the descriptor, so queryLocalInterface on this binder
         * returns it and in-process callers skip the Parcel round trip.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Get an interface capable of communicating with a specific Binder implementation.
         */
        public static IDeviceService asInterface(IBinder obj) {
            // A null binder, such as one from a missing connection, gives a null interface.
            if (obj == null) {
                return null;
            }
            // The instanceof test also turns away a local object registered under this descriptor
            // that does not implement IDeviceService.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDeviceService) {
                return (IDeviceService) iin;
            }
            // Each call on a remote binder makes a new Proxy.
            return new IDeviceService.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The four value-returning calls set result and break to the shared reply code below.
         * setCallback and INTERFACE_TRANSACTION write their own replies and return.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ObjectHolder result;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setCallback(IDeviceServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_get: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three reads match the proxy's
                    // order of deviceId, groupId, settingId.
                    result = this.get(data.readLong(), data.readLong(), data.readLong());
                    break;
                }
                case TRANSACTION_set: {
                    data.enforceInterface(DESCRIPTOR);
                    long deviceId = data.readLong();
                    long groupId = data.readLong();
                    long settingId = data.readLong();
                    // A nonzero flag means an ObjectHolder body follows. This matches the
                    // writeInt(1) or writeInt(0) in Proxy.set.
                    ObjectHolder value = (0 != data.readInt()) ? ObjectHolder.CREATOR.createFromParcel(data) : null;
                    result = this.set(deviceId, groupId, settingId, value);
                    break;
                }
                case TRANSACTION_getChangesSince: {
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getChangesSince(data.readLong(), data.readLong());
                    break;
                }
                case TRANSACTION_getCustomizable: {
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getCustomizable(data.readLong());
                    break;
                }
                // Other codes go to Binder.onTransact, which handles the standard system
                // transactions and reports any other code as not handled.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Each call but setCallback answers with a flag (0 for null) and the ObjectHolder.
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                // The flag marks the holder as being written as a return value.
                result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        /**
         * Internal implementation of an AIDL interface.
         */
        private static class Proxy implements IDeviceService {
            /**
             * The service's binder. Every proxy call is sent through it.
             */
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

            /**
             * setCallback builds its own reply instead of using call(), because its answer has no
             * ObjectHolder to read. Both parcels are still recycled in the finally block.
             */
            @Override
            public void setCallback(IDeviceServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a two-way call that blocks until the reply. readException
                    // rethrows an exception that the service wrote into the reply.
                    mRemote.transact(Stub.TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ObjectHolder get(long deviceId, long groupId, long settingId) throws RemoteException {
                Parcel data = Parcel.obtain();
                // data is handed to call(), which recycles it, so it must not be used after the
                // return.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(deviceId);
                data.writeLong(groupId);
                data.writeLong(settingId);
                return call(Stub.TRANSACTION_get, data);
            }

            @Override
            public ObjectHolder set(long deviceId, long groupId, long settingId, ObjectHolder value) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(deviceId);
                data.writeLong(groupId);
                data.writeLong(settingId);
                // Same flag scheme as the reply, so onTransact knows whether a holder body
                // follows.
                if (value != null) {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return call(Stub.TRANSACTION_set, data);
            }

            @Override
            public ObjectHolder getChangesSince(long since, long deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(since);
                data.writeLong(deviceId);
                return call(Stub.TRANSACTION_getChangesSince, data);
            }

            @Override
            public ObjectHolder getCustomizable(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(id);
                return call(Stub.TRANSACTION_getCustomizable, data);
            }

            /** Sends the call written into data and reads the ObjectHolder that it answers. */
            private ObjectHolder call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // The reply is read in the order onTransact writes it: first the exception
                    // status, then the null flag, then the holder.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt()) ? ObjectHolder.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION (1) in declaration order, so, for example,
         * set is 1 + 2 = 3. Both ends of a call must use the same numbers, or calls land on the
         * wrong method.
         */
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_get = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_set = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getChangesSince = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getCustomizable = (IBinder.FIRST_CALL_TRANSACTION + 4);
    }
}
