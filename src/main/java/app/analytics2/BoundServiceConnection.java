/*
 * Binds briefly to a remote service: once the binding arrives, it calls initialize on the remote
 * side and then unbinds itself, so the connection lasts for that one call.
 */
package app.analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class BoundServiceConnection extends ServiceConnectionBase {
    public final Context context;

    public BoundServiceConnection(Context context) {
        this.context = context;
    }

    @Override // app.analytics2.ServiceConnectionBase
    public final void onRemoteBound(ComponentName name, RemoteServiceStub remoteService) {
        try {
            remoteService.service.initialize();
        } catch (RemoteException unused) {
        }
        // Unbinding runs whether or not initialize threw a RemoteException, so a failed remote
        // call still releases the binding.
        this.context.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
