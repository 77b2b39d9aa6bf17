/*
 * Binder-style interface to a map marker object; each call can fail with RemoteException, since
 * IInterface methods may cross process boundaries. Tags pass as ObjectWrapper values, and
 * comparison between markers goes through isEqualTo.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface
{

    public abstract String getId()
        throws RemoteException;

    public abstract LatLng getPosition()
        throws RemoteException;

    public abstract ObjectWrapper getTagObject()
        throws RemoteException;

    public abstract int getZIndex()
        throws RemoteException;

    public abstract boolean isEqualTo(MarkerDelegate markerdelegate)
        throws RemoteException;

    public abstract void remove()
        throws RemoteException;

    public abstract void setPosition(LatLng latlng)
        throws RemoteException;

    public abstract void setTagObject(ObjectWrapper objectwrapper)
        throws RemoteException;

    public abstract void setTitle(String s)
        throws RemoteException;
}
