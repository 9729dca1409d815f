/*
 * Binder stub for the INotifiPermissionCallback descriptor that accepts calls without acting on
 * them. Code 1 is only acknowledged; code 2 reads an int and a string in order and discards them.
 * An interface query answers with the descriptor, and all other codes go to Binder.
 */
package app.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotifiPermissionCallbackStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = "com.mcs.aidl.INotifiPermissionCallback";
        if (code == 1) {
            data.enforceInterface(descriptor);
            reply.writeNoException();
            return true;
        } else if (code == 2) {
            data.enforceInterface(descriptor);
            data.readInt();
            data.readString();
            reply.writeNoException();
            return true;
        } else if (code != INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // INTERFACE_TRANSACTION
            reply.writeString(descriptor);
            return true;
        }
    }
}
