/*
 * Carries a proxy setup (three ports, a bind address, DNS settings, server list and rule strings)
 * that Gson can map by the SerializedName keys and that can cross process boundaries as a Parcel.
 * writeToParcel and ProxyConfigCreator.createFromParcel must handle the fields in the same order.
 * On the way back in, null values become defaults, so a null read from the Parcel never reaches
 * the constructor.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class ProxyConfig
    implements Parcelable
{
  public ProxyConfig(int port, int socksPort, int mixedPort, String bindAddress, DnsConfig dns, List<ServerInfo> proxies, List<String> rules)
  {
    this.port = port;
    this.socksPort = socksPort;
    this.mixedPort = mixedPort;
    this.bindAddress = bindAddress;
    this.dns = dns;
    this.proxies = proxies;
    this.rules = rules;
  }

  /**
   * Field order here is the wire format: three ints, string, DnsConfig, typed list, string list.
   * createFromParcel reads in exactly this sequence, so a change to one side needs the same change
   * on the other.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(port);
    dest.writeInt(socksPort);
    dest.writeInt(mixedPort);
    dest.writeString(bindAddress);
    dest.writeParcelable(dns, flags);
    dest.writeTypedList(proxies);
    dest.writeStringList(rules);
  }

  /**
   * Zero says the Parcel holds nothing special such as file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  @SerializedName("port")
  private final int port;

  @SerializedName("bindAddress")
  private final String bindAddress;

  public static final ProxyConfig.ProxyConfigCreator CREATOR = new ProxyConfigCreator();

  @SerializedName("socksPort")
  private final int socksPort;

  @SerializedName("mixedPort")
  private final int mixedPort;

  @SerializedName("dns")
  private final DnsConfig dns;

  @SerializedName("proxies")
  private final java.util.List<ServerInfo> proxies;

  @SerializedName("rules")
  private final java.util.List<String> rules;

  public static final class ProxyConfigCreator
      implements Parcelable.Creator
  {
    public Object createFromParcel(Parcel src)
    {
      int port = src.readInt();
      int socksPort = src.readInt();
      int mixedPort = src.readInt();
      String bindAddress = src.readString();
      // A null bindAddress written by writeToParcel comes back as "", so a round trip does not
      // preserve null.
      if (bindAddress == null)
        bindAddress = "";
      DnsConfig dnsConfig = src.readParcelable(DnsConfig.class.getClassLoader());
      if (dnsConfig == null)
        dnsConfig = DnsConfig.DEFAULT;
      // A null proxies or rules list written by writeToParcel comes back as an empty list rather
      // than null.
      List proxies = src.createTypedArrayList(ServerInfo.CREATOR);
      if (proxies == null)
        proxies = CollectionsKt.emptyList();
      List rules = src.createStringArrayList();
      if (rules == null)
        rules = CollectionsKt.emptyList();
      return new ProxyConfig(port, socksPort, mixedPort, bindAddress, dnsConfig, proxies, rules);
    }

    public Object[] newArray(int size) {
      return new ProxyConfig[size];
    }
  }
}
