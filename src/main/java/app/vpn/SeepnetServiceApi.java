package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.seepnet.SeepnetJni;
import android.seepnet.SeepnetService;
import android.seepnet.SeepnetService.ServiceBinder;

/**
 * Binder contract for the service. Each method maps to a fixed transaction code, and Stub and
 * Proxy must agree on that code and on the order in which values are written and read.
 */
public interface SeepnetServiceApi extends IInterface
{
  int getVersion() throws RemoteException;

  void setPort(int i) throws RemoteException;

  void setCallback(SeepnetConnectionCallback cb) throws RemoteException;

  long getTrafficBytes() throws RemoteException;

  boolean applyProfile(String name, boolean restart) throws RemoteException;

  boolean matchRule(String host, String ruleString) throws RemoteException;

  boolean isTunnelActive() throws RemoteException;

  String getProxyFor(String name) throws RemoteException;

  String getProxyGroup(String rule) throws RemoteException;

  void subscribeResult(ServiceResultCallback cb, String result) throws RemoteException;

  boolean isEnabled() throws RemoteException;

  boolean isStarted() throws RemoteException;

  /**
   * Server side. The native-backed codes cast this to ServiceBinder, so a subclass that is not a
   * ServiceBinder throws ClassCastException on those codes.
   */
  abstract class Stub extends Binder implements SeepnetServiceApi
  {
    private static final String DESCRIPTOR = "android.seepnet.ISeepnetService";

    public static final int DEFAULT_FLAGS = 0;

    public final IBinder asBinder()
    {
      return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      // Answers a descriptor query before any other code is checked. It replies with only the
      // descriptor string and no exception header.
      if (code == 1598968902) {
        reply.writeString("android.seepnet.ISeepnetService");
        return true;
      } 
      // Codes 20, 15, 13, 12, 10, 7, 5 and 4 call SeepnetJni directly here rather than an
      // interface method, so a subclass cannot change what they do.
      switch (code)
      {
      case 20 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        try {
          // The native call always follows entering the service context; every native case repeats
          // this enter-then-call order.
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          jni.destroy();
        } catch (Error e) {
          // Any failure of the native call, even an Error, is rethrown as RuntimeException. The
          // reply header is then never written.
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        return true;
      }
      case 19 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        boolean result2 = isStarted();
        reply.writeNoException();
        reply.writeInt(result2 ? 1 : 0);
        return true;
      }
      case 18 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        boolean result1 = isEnabled();
        reply.writeNoException();
        reply.writeInt(result1 ? 1 : 0);
        return true;
      }
      case 17 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        boolean result0 = isTunnelActive();
        reply.writeNoException();
        reply.writeInt(result0 ? 1 : 0);
        return true;
      }
      case 16 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // A null binder leaves the callback null, so sending null clears the stored callback.
        IBinder _binder = data.readStrongBinder();
        SeepnetCallback _arg0 = null;
        if (_binder != null) {
          // An in-process caller gets its own object back; a remote one is wrapped in a Proxy.
          IInterface _iin = _binder.queryLocalInterface("android.seepnet.ISeepnetCallback");
          _arg0 = (_iin != null && _iin instanceof SeepnetCallback) ? (SeepnetCallback) _iin : new SeepnetCallback.Stub.Proxy(_binder);
        }
        ((ServiceBinder) this).getService().callback = _arg0;
        reply.writeNoException();
        return true;
      }
      case 15 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        IBinder _binder = data.readStrongBinder();
        ServiceResultCallback _arg0 = null;
        // With a null binder the adapter below is given a null callback.
        if (_binder != null) {
          IInterface _iin = _binder.queryLocalInterface("android.seepnet.ISeepnetResult");
          _arg0 = (_iin != null && _iin instanceof ServiceResultCallback) ? (ServiceResultCallback) _iin : new ServiceResultCallback.Stub.Proxy(_binder);
        }
        SeepnetService service = ((ServiceBinder) this).getService();
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          jni.healthCheckAll(new ResultCallbackAdapter(_arg0, 1));
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        return true;
      }
      case 13 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        String remoteIp;
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          remoteIp = jni.getRemoteIp();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        reply.writeString(remoteIp);
        return true;
      }
      case 12 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        String allGroup;
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          allGroup = jni.getAllGroup();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        reply.writeString(allGroup);
        return true;
      }
      case 11 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        String result = getProxyFor(_arg0);
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      case 10 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        String groupNames;
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          groupNames = jni.getGroupNames();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        reply.writeString(groupNames);
        return true;
      }
      case 8 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        String result = getProxyGroup(_arg0);
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      case 14 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        // The string is read before the binder. This matches Proxy.subscribeResult, which writes
        // them in that order even though its parameters list the callback first.
        IBinder _binder = data.readStrongBinder();
        IInterface _iin = _binder != null ? _binder.queryLocalInterface("android.seepnet.ISeepnetResult") : null;
        ServiceResultCallback _arg1 = _binder != null ? (
        (_iin == null || !(_iin instanceof ServiceResultCallback)) ? new ServiceResultCallback.Stub.Proxy(_binder) : (ServiceResultCallback)_iin) : null;
        subscribeResult(_arg1, _arg0);
        reply.writeNoException();
        return true;
      }
      case 9 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // Java evaluates arguments left to right, so host is read before ruleString. Keep that
        // order if this line is split up.
        boolean result = matchRule(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 7 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        // Booleans travel as ints, and any non-zero value reads as true.
        boolean _arg1 = data.readInt() != 0;
        boolean _arg2 = data.readInt() != 0;
        SeepnetService service = ((ServiceBinder) this).getService();
        Boolean loaded;
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          loaded = jni.loadUrlConfig(_arg0, _arg1, _arg2);
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        // Sent as 1 or 0 like every other boolean reply.
        int result = loaded.booleanValue() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 6 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // The name is read before the restart flag, matching the Proxy's write order.
        boolean result = applyProfile(data.readString(), data.readInt() != 0);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          jni.resetTraffic();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        return true;
      }
      case 4 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        Number number;
        try {
          SeepnetService.JniContext.enter(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          number = jni.getTraffic();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        // The native result may be any Number. longValue converts it so the reply always carries a
        // long.
        long traffic = number.longValue();
        reply.writeNoException();
        reply.writeLong(traffic);
        return true;
      }
      case 3 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        long result = getTrafficBytes();
        reply.writeNoException();
        reply.writeLong(result);
        return true;
      }
      case 2 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        setPort(data.readInt());
        reply.writeNoException();
        return true;
      }
      case 1 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        int result = getVersion();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      }
      // Codes not handled above go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public Stub()
    {
      // Registers this object under the descriptor. queryLocalInterface on it then returns this,
      // so in-process callers skip parceling.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Client side. Each call writes the interface token, then the arguments, and transacts with
     * flags 0, so it waits for the reply. It then reads the exception header before any result.
     */
    public static final class Proxy implements SeepnetServiceApi
    {
      public IBinder remote;

      public Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      /**
       * Must equal the string the Stub checks with enforceInterface, or the service rejects every
       * call.
       */
      private static final String DESCRIPTOR = SeepnetServiceApi.Stub.DESCRIPTOR;

      public final IBinder asBinder()
      {
        return remote;
      }

      public final int getVersion()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(1, _data, _reply, DEFAULT_FLAGS);
          // Rethrows an exception reported by the service before any result is read.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally
        {
          // Recycling in finally returns both parcels even when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final void setPort(int port)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(port);
          remote.transact(2, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void setCallback(SeepnetConnectionCallback cb)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder(cb == null ? null : cb);
          // The service stores the callback received under code 16. Passing null clears it there.
          remote.transact(16, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final long getTrafficBytes()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        long _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(3, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final boolean applyProfile(String name, boolean restart)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          _data.writeInt(restart ? 1 : 0);
          remote.transact(6, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          // True only when the service wrote a non-zero int.
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final boolean matchRule(String host, String ruleString)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(host);
          _data.writeString(ruleString);
          remote.transact(9, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final boolean isTunnelActive()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(17, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final String getProxyFor(String name)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          remote.transact(11, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final String getProxyGroup(String rule)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(rule);
          remote.transact(8, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final void subscribeResult(ServiceResultCallback cb, String result)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The string goes first and the binder second, the reverse of the parameter order,
          // because the Stub reads them that way.
          _data.writeString(result);
          _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
          remote.transact(14, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final boolean isEnabled()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(18, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final boolean isStarted()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(19, _data, _reply, DEFAULT_FLAGS);
          _reply.readException();
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
