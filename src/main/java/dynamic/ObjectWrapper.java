package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import internal.BaseStub;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends BaseStub implements ObjectWrapper {

        /**
         * Constructs the stub with the IObjectWrapper descriptor.
         */
        public Stub() {
            // The descriptor must match the one the proxy and the remote side use, or
            // queryLocalInterface will not find this stub.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Casts an IBinder object into an ObjectWrapper interface,
         * generating a proxy if needed.
         */
        public static ObjectWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder in the same process returns its local object, so calls skip the proxy.
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iin instanceof ObjectWrapper) {
                return (ObjectWrapper) iin;
            }
            // A remote binder is wrapped in a proxy that sends calls across the process boundary.
            return new ObjectWrapperProxy(obj);
        }
    }
}
