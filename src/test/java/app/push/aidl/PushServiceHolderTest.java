/*
 * Tests the PushService built by PushServiceHolder and the Binder stub
 * NotifiPermissionCallbackStub. The first test checks that one service instance was built,
 * enabled, with callbacks and processors in kind order 1 then 0 and an empty registry. The second
 * sends transactions with the descriptor as the interface token: codes 1 and 2 and the interface
 * query are handled, and other codes return false.
 */
package app.push.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.push.callback.PushCallback;
import app.push.processor.PushProcessor;

@RunWith(RobolectricTestRunner.class)
public class PushServiceHolderTest {
    /**
     * The token written in the data must match the descriptor attached to the stub, or onTransact
     * rejects the call.
     */
    private static final String DESCRIPTOR = "com.mcs.aidl.INotifiPermissionCallback";

    @Test
    public void instanceIsBuiltOnceWithCallbacksAndProcessorsInOrder() {
        PushService service = PushServiceHolder.instance;
        assertTrue(service.enabled);
        // The counter shows the holder built exactly one PushService.
        assertEquals(1, PushService.instanceCount);
        assertEquals(1, ((PushCallback) service.callbacks.get(0)).kind);
        assertEquals(0, ((PushCallback) service.callbacks.get(1)).kind);
        assertEquals(1, ((PushProcessor) service.processors.get(0)).kind);
        assertEquals(0, ((PushProcessor) service.processors.get(1)).kind);
        assertTrue(service.registry.isEmpty());
        assertEquals(null, service.current);
    }

    @Test
    public void stubAnswersCodesOneAndTwoAndTheDescriptor() throws Exception {
        NotifiPermissionCallbackStub stub = new NotifiPermissionCallbackStub();
        stub.attachInterface(stub, DESCRIPTOR);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // Rewinds the parcel so onTransact reads from the token onward.
        data.setDataPosition(0);
        assertTrue(stub.onTransact(1, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the stub wrote an exception, so passing shows code 1 succeeded.
        reply.readException();

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(3);
        data.writeString("denied");
        data.setDataPosition(0);
        assertTrue(stub.onTransact(2, data, reply, 0));
        // Code 2 reads the int and the string, and nothing is left unread.
        assertEquals(0, data.dataAvail());

        reply = Parcel.obtain();
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        // INTERFACE_TRANSACTION replies with the descriptor string.
        assertEquals(DESCRIPTOR, reply.readString());

        assertFalse(stub.onTransact(5, Parcel.obtain(), Parcel.obtain(), 0));
    }
}
