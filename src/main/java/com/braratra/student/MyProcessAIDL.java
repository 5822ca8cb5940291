/*
 * Hand-written Binder plumbing for one cross-process call that returns a String. The serving side
 * subclasses Stub and implements getServiceName, which onTransact invokes for incoming
 * transactions. Callers pass the service's IBinder to asInterface: it returns the Stub object
 * itself in the same process, or a Proxy that marshals the call into Parcels. Proxy writes
 * DESCRIPTOR as the interface token and Stub checks it, so both sides must agree on that string
 * and on the transaction code.
 */
package com.braratra.student;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 进程间握手接口 (interface MyProcessAIDL { String getServiceName(); }), Stub/Proxy 手写
 */
public interface MyProcessAIDL extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements MyProcessAIDL {
        private static final String DESCRIPTOR = "com.braratra.student.MyProcessAIDL";
        /**
         * The first user-defined transaction code. Proxy.transact and the switch in onTransact
         * must use the same value, or the call falls through to super.onTransact.
         */
        static final int TRANSACTION_getServiceName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface return
            // this object directly for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static MyProcessAIDL asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local match skips Parcels entirely; any other binder is wrapped in a Proxy that
            // sends real transactions.
            if (iin instanceof MyProcessAIDL) return (MyProcessAIDL) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's standard descriptor query without running any
                    // interface method.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getServiceName:
                    // Throws SecurityException if the caller's interface token does not equal
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getServiceName();
                    // Must come before the result, because Proxy calls readException before
                    // readString and reads the reply in that order.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MyProcessAIDL {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getServiceName, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; otherwise the
                    // String follows.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycled in finally so both pooled Parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
