/*
 * Defines a Binder IPC contract with one call, receive, which sends an optional Bundle to the
 * other side and returns an int. asInterface returns the in-process implementation when the binder
 * holds one, and otherwise wraps the binder in a Proxy that marshals each call into a Parcel and
 * sends it across.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int receive(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ReceiverService {
        public static ReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface queryLocalInterface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            // Any local object that is not a ReceiverService also gets the proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) {
                return new Stub.Proxy(obj);
            }
            return (ReceiverService) queryLocalInterface;
        }

        public static ReceiverService getDefaultImpl() {
            return Stub.Proxy.defaultImpl;
        }

        private static class Proxy implements ReceiverService {
            public static ReceiverService defaultImpl;
            private IBinder remote;

            Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int receive(final Bundle bundle) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The leading int flag (1 or 0) tells the receiving side whether a Bundle
                    // follows, so a null bundle stays distinguishable from an empty one.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false for code 1 and a default implementation has been
                    // set, the call is handed to it instead of reading the reply.
                    if (!this.remote.transact(1, data, reply, 0) && ReceiverService.Stub.getDefaultImpl() != null) {
                        return ReceiverService.Stub.getDefaultImpl().receive(bundle);
                    }
                    // Rethrows any exception the remote side wrote, before the int result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Runs on every path, including the default-implementation return, so both
                    // pooled parcels are always recycled.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
