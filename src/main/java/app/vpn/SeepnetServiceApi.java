/*
 * Defines the binder contract between a client and the VPN service, with both ends in one
 * interface. On the client, Stub.asInterface returns either the local Stub or a Proxy. Each Proxy
 * method writes the interface token and its arguments into a Parcel, sends a numbered transaction,
 * then reads the exception slot and the result. On the service side, Stub.onTransact checks the
 * token and reads the arguments in the same order. For some codes it calls the interface method;
 * for others it reaches through ServiceBinder to SeepnetService and SeepnetJni directly. For each
 * code, the Proxy's write order and onTransact's read order must stay identical.
 */
package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.seepnet.SeepnetJni;
import android.seepnet.SeepnetService;
import android.seepnet.SeepnetService.ServiceBinder;

public interface SeepnetServiceApi extends IInterface
{
  /**
   * Transaction 1; the int travels unchanged in the reply.
   */
  int getMode();

  void setMode(int mode);

  void setStatusListener(SeepnetConnectionCallback listener);

  /**
   * Transaction 3; the value is sent as a long.
   */
  long getSpeed();

  /**
   * Transaction 6; isolated is sent as an int, 1 for true and 0 for false.
   */
  boolean loadConfig(String json, boolean isolated);

  /**
   * Transaction 9; group is written before outbound.
   */
  boolean selectGroup(String group, String outbound);

  boolean isTunActive();

  String getGroupNow(String groupName);

  String getGroup(String groupTag);

  /**
   * Transaction 14; callback may be null, and the service then receives a null callback.
   */
  void checkHealth(ResultCallback callback, String group);

  /**
   * Transaction 18; connect and stopVpn (19) return their booleans as ints, and any nonzero value
   * reads as true.
   */
  boolean connect();

  boolean stopVpn();

  /** The facade's name for stopVpn. */
  default boolean disconnect()
  {
    return stopVpn();
  }

  /** The facade's name for selectGroup. */
  default boolean setGroupNow(String group, String outbound)
  {
    return selectGroup(group, outbound);
  }

  abstract class Stub extends Binder implements SeepnetServiceApi
  {
    /**
     * Proxy writes this token at the front of every request, and every onTransact case enforces
     * it. onTransact repeats it as a literal in each case, so changing the name means changing
     * every copy.
     */
    private static final String DESCRIPTOR = "android.seepnet.ISeepnetService";

    /**
     * Zero means no FLAG_ONEWAY, so each Proxy call blocks until the service has written its
     * reply.
     */
    public static final int DEFAULT_FLAGS = 0;

    public final IBinder asBinder()
    {
      return this;
    }

    /**
     * Each case calls enforceInterface before reading anything, which throws SecurityException
     * when the token does not match. Cases that return data write writeNoException first, because
     * Proxy calls readException before reading the value.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      // The standard binder query for the interface name is answered with the descriptor and needs
      // no token check.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString("android.seepnet.ISeepnetService");
        return true;
      } 
      switch (code)
      {
      // Transaction 20 has no interface method; it prepares the workspace and then calls destroy
      // on the native layer.
      case 20 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // The cast requires the concrete Stub to be a ServiceBinder; any other subclass throws
        // ClassCastException here and in every case that uses getService.
        SeepnetService service = ((ServiceBinder) this).getService();
        // Every native call in onTransact runs after initWorkspace on the same service. Any
        // failure is rethrown as an unchecked RuntimeException, so no reply data is written for
        // that call.
        try {
          SeepnetService.ServiceUtils.initWorkspace(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          jni.destroy();
        } catch (Error e) {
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
        boolean stopped = stopVpn();
        reply.writeNoException();
        reply.writeInt(stopped ? 1 : 0);
        return true;
      }
      case 18 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        boolean connected = connect();
        reply.writeNoException();
        reply.writeInt(connected ? 1 : 0);
        return true;
      }
      case 17 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        boolean active = isTunActive();
        reply.writeNoException();
        reply.writeInt(active ? 1 : 0);
        return true;
      }
      // Transaction 16 stores the callback on the service's statusListener field directly and does
      // not go through setStatusListener.
      case 16 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        IBinder _binder = data.readStrongBinder();
        SeepnetConnectionCallback _arg0 = null;
        // A callback object in the same process is used as is; a remote one is wrapped in a
        // callback Proxy. A null binder clears the listener to null.
        if (_binder != null) {
          IInterface _iin = _binder.queryLocalInterface("android.seepnet.ISeepnetCallback");
          _arg0 = (_iin != null && _iin instanceof SeepnetConnectionCallback) ? (SeepnetConnectionCallback) _iin : new SeepnetConnectionCallback.Stub.Proxy(_binder);
        }
        ((ServiceBinder) this).getService().statusListener = _arg0;
        reply.writeNoException();
        return true;
      }
      // Transaction 15 resolves an optional callback the same way as case 16 and runs a health
      // check on all groups. The callback, which may be null, reaches the native layer through a
      // CallbackAdapter.
      case 15 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        IBinder _binder = data.readStrongBinder();
        ResultCallback _arg0 = null;
        if (_binder != null) {
          IInterface _iin = _binder.queryLocalInterface("android.seepnet.ISeepnetResult");
          _arg0 = (_iin != null && _iin instanceof ResultCallback) ? (ResultCallback) _iin : new ResultCallback.Stub.Proxy(_binder);
        }
        SeepnetService service = ((ServiceBinder) this).getService();
        try {
          SeepnetService.ServiceUtils.initWorkspace(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          jni.healthCheckAll(new CallbackAdapter(_arg0, 1));
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        reply.writeNoException();
        return true;
      }
      // Transactions 13, 12 and 10 each return one string from the native layer and take no
      // arguments.
      case 13 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        String remoteIp;
        try {
          SeepnetService.ServiceUtils.initWorkspace(service);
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
          SeepnetService.ServiceUtils.initWorkspace(service);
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
      // Transactions 11 and 8 take one string argument and reply with one string, through
      // getGroupNow and getGroup respectively.
      case 11 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        String result = getGroupNow(_arg0);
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
          SeepnetService.ServiceUtils.initWorkspace(service);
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
        String result = getGroup(_arg0);
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      case 14 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        // The string is read before the binder. This matches Proxy.checkHealth, which writes
        // them in that order even though its parameters list the callback first.
        IBinder _binder = data.readStrongBinder();
        // A null binder gives a null callback. Otherwise the local object is used when it already
        // implements ResultCallback, and a Proxy is built when it does not.
        IInterface _iin = _binder != null ? _binder.queryLocalInterface("android.seepnet.ISeepnetResult") : null;
        ResultCallback _arg1 = _binder != null ? (
        (_iin == null || !(_iin instanceof ResultCallback)) ? new ResultCallback.Stub.Proxy(_binder) : (ResultCallback)_iin) : null;
        checkHealth(_arg1, _arg0);
        reply.writeNoException();
        return true;
      }
      case 9 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // Java evaluates arguments left to right, so group is read before outbound. Keep that
        // order if this line is split up.
        boolean result = selectGroup(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      // Transaction 7 reads a string and two int flags in that order; nonzero means true.
      case 7 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        String _arg0 = data.readString();
        boolean _arg1 = data.readInt() != 0;
        boolean _arg2 = data.readInt() != 0;
        SeepnetService service = ((ServiceBinder) this).getService();
        Boolean loaded;
        try {
          SeepnetService.ServiceUtils.initWorkspace(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          loaded = jni.loadUrlConfig(_arg0, _arg1, _arg2);
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        // loadUrlConfig returns a boxed Boolean, so a null result would throw NullPointerException
        // here before any reply is written.
        int result = loaded.booleanValue() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 6 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // The JSON is read before the isolated flag, matching the Proxy's write order.
        boolean result = loadConfig(data.readString(), data.readInt() != 0);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      // Transaction 5 resets the native traffic counter and replies with no data.
      case 5 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        SeepnetService service = ((ServiceBinder) this).getService();
        try {
          SeepnetService.ServiceUtils.initWorkspace(service);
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
          SeepnetService.ServiceUtils.initWorkspace(service);
          SeepnetJni jni = SeepnetJni.INSTANCE;
          number = jni.getTraffic();
        } catch (Error e) {
          throw new RuntimeException(e);
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
        // The native Number is narrowed to a long, which is the type Proxy-side readers expect
        // from writeLong.
        long traffic = number.longValue();
        reply.writeNoException();
        reply.writeLong(traffic);
        return true;
      }
      case 3 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        long result = getSpeed();
        reply.writeNoException();
        reply.writeLong(result);
        return true;
      }
      case 2 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        // The int is passed to setMode without range checking here.
        setMode(data.readInt());
        reply.writeNoException();
        return true;
      }
      case 1 :
      {
        data.enforceInterface("android.seepnet.ISeepnetService");
        int result = getMode();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      }
      // Codes with no case, such as 21, fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public Stub()
    {
      // Registering this object under the descriptor is what lets queryLocalInterface return the
      // Stub itself in the same process.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * The caller's view of a bound service: the Stub itself when it lives in this process, else a
     * Proxy over the binder; null for a null binder.
     */
    public static SeepnetServiceApi asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the service's own process, calls skip parceling entirely and run on the Stub.
      if (iin instanceof SeepnetServiceApi) {
        return (SeepnetServiceApi) iin;
      }
      return new Proxy(obj);
    }

    public static final class Proxy implements SeepnetServiceApi
    {
      /**
       * Every Proxy method sends through this binder; it is public and not final, so reassigning
       * it redirects later calls.
       */
      public IBinder remote;

      public Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      private static final String DESCRIPTOR = SeepnetServiceApi.Stub.DESCRIPTOR;

      public final IBinder asBinder()
      {
        return remote;
      }

      // The interface declares no checked exception (the service's methods throw none), so a
      // failed transaction reaches the caller unchecked.
      private static void transact(IBinder remote, int code, Parcel data, Parcel reply)
      {
        try {
          // A RemoteException, for example from a dead service process, surfaces as
          // RuntimeException, and the finally blocks in callers still recycle both parcels.
          remote.transact(code, data, reply, DEFAULT_FLAGS);
        } catch (RemoteException e) {
          throw new RuntimeException(e);
        }
      }

      /**
       * Every Proxy method follows this shape: obtain two parcels, write the token and the
       * arguments, transact, then call readException. readException rethrows any exception the
       * service wrote before the result is read. Both parcels are recycled in finally, so the
       * result is copied out first.
       */
      public final int getMode()
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          transact(remote, 1, _data, _reply);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final void setMode(int mode)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          transact(remote, 2, _data, _reply);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final void setStatusListener(SeepnetConnectionCallback cb)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder, which the service side turns into a cleared
          // listener.
          _data.writeStrongBinder(cb == null ? null : cb.asBinder());
          transact(remote, 16, _data, _reply);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final long getSpeed()
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        long _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          transact(remote, 3, _data, _reply);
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

      public final boolean loadConfig(String json, boolean isolated)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          _data.writeInt(isolated ? 1 : 0);
          transact(remote, 6, _data, _reply);
          _reply.readException();
          // The service writes 1 or 0, so any nonzero int decodes as true.
          _result = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final boolean selectGroup(String group, String outbound)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(group);
          _data.writeString(outbound);
          transact(remote, 9, _data, _reply);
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

      public final boolean isTunActive()
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          transact(remote, 17, _data, _reply);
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

      public final String getGroupNow(String groupName)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(groupName);
          transact(remote, 11, _data, _reply);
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

      public final String getGroup(String groupTag)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(groupTag);
          transact(remote, 8, _data, _reply);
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

      public final void checkHealth(ResultCallback cb, String group)
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The group string goes before the binder, the reverse of the parameter order; case 14
          // reads them in this order.
          _data.writeString(group);
          _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
          transact(remote, 14, _data, _reply);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public final boolean connect()
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Transaction 18 carries no arguments beyond the token; the reply is one int holding the
          // boolean.
          transact(remote, 18, _data, _reply);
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

      public final boolean stopVpn()
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Transaction 19 mirrors connect: token only, with a one-int boolean reply.
          transact(remote, 19, _data, _reply);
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
