/*
 * Binder interface type for the id service, with an abstract stub base and a proxy that holds the
 * remote IBinder and returns it from asBinder.
 */
package app.device.ids;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdServiceInterface extends IInterface {

  abstract class BinderStub extends Binder implements IdServiceInterface {
    public static final int TRANSACTION_GET_ID = 0;

    public static class BinderProxy implements IdServiceInterface {
      public IBinder remote;

      public BinderProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }
    }

  }
}
