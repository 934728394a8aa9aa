// Stand-in for the native VPN engine (libseepnet/libseepapi) behind android.seepnet.SeepnetJni,
// which cannot be had here: a Robolectric shadow of SeepnetJni's native methods, registered in
// robolectric.properties (shadows=stubs.engine.ShadowSeepnetJni). It keeps what the engine would:
// the config the app hands it (JSON), one select group "Proxies" of its proxies with the selected
// node, the route mode, tun and HTTP proxy up/down, node delays and traffic counters, and reports
// them the way the app reads them. State is static: the host resets it for each new app
// (Robolectric resets only its own shadows).
package stubs.engine;

import android.os.RemoteException;
import android.seepnet.SeepnetJni;
import android.seepnet.SeepnetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@Implements(value = SeepnetJni.class, isInAndroidSdk = false)
public class ShadowSeepnetJni {

    public static final String GROUP = "Proxies";

    /** Traffic the engine moves per speed query (about one second) while the tun is up. */
    public static final long DEFAULT_UP = 2 * 1024, DEFAULT_DOWN = 5L * 1024 * 1024;

    private static String workspace;
    private static String config;
    private static int mode;
    private static JSONObject group;
    private static final Map<String, Integer> delayOverride = new HashMap<>();
    private static boolean tunUp, failTun;
    private static String tunFd;
    private static ServerSocket http;
    private static long up, down, lastUp, lastDown;
    private static long rateUp = DEFAULT_UP, rateDown = DEFAULT_DOWN;

    @Resetter
    public static void reset() {
        workspace = null;
        config = null;
        mode = 0;
        group = null;
        delayOverride.clear();
        tunUp = false;
        failTun = false;
        tunFd = null;
        closeHttp();
        up = down = lastUp = lastDown = 0;
        rateUp = DEFAULT_UP;
        rateDown = DEFAULT_DOWN;
    }

    // ---- for the host side (tests) ----

    public static String workspace() { return workspace; }

    /** The JSON of the last config the engine took, or null. */
    public static String config() { return config; }

    public static int mode() { return mode; }

    public static boolean tunUp() { return tunUp; }

    /** "fd://N" the tun was started with. */
    public static String tunFd() { return tunFd; }

    public static boolean httpUp() { return http != null; }

    public static String selected() { return group == null ? null : group.optString("now", null); }

    /** Makes the next startTun calls fail (true) or succeed again (false). */
    public static void failStartTun(boolean fail) { failTun = fail; }

    /** The delay the next health check gives [node]; 0 means a timeout. */
    public static void setDelay(String node, int ms) { delayOverride.put(node, ms); }

    /** Traffic moved per speed query; 0/0 leaves the counters to addTraffic. */
    public static void setRates(long upBytes, long downBytes) { rateUp = upBytes; rateDown = downBytes; }

    public static void addTraffic(long upBytes, long downBytes) { up += upBytes; down += downBytes; }

    // ---- the engine ----

    @Implementation
    protected void initialize(String configPath) {
        workspace = configPath;
    }

    @Implementation
    protected boolean loadJsonConfig(String path, boolean merge) {
        String text = readIfFile(path);
        if (text == null) {
            return false;
        }
        try {
            JSONArray proxies = new JSONObject(text).optJSONArray("proxies");
            if (proxies == null || proxies.length() == 0) {
                return false;
            }
            JSONArray nodes = new JSONArray();
            for (int i = 0; i < proxies.length(); i++) {
                JSONObject p = proxies.getJSONObject(i);
                nodes.put(new JSONObject()
                        .put("name", p.getString("name"))
                        .put("title", p.getString("name"))
                        .put("type", p.optString("conn_type", ""))
                        .put("icon", p.optString("picture", ""))
                        .put("vip", p.optInt("vip", 0))
                        .put("ip", p.optString("ip", ""))
                        .put("delay", 0));
            }
            group = new JSONObject().put("type", "select").put("name", GROUP)
                    .put("now", nodes.getJSONObject(0).getString("name")).put("proxies", nodes);
            config = text;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Implementation
    protected boolean loadUrlConfig(String path, boolean merge, boolean primary) {
        return loadJsonConfig(path, merge);
    }

    @Implementation
    protected void setMode(int value) {
        mode = value;
    }

    @Implementation
    protected int getMode() {
        return mode;
    }

    @Implementation
    protected boolean setGroupNow(String groupAlias, String nodeAlias) {
        if (group == null || !GROUP.equals(groupAlias) || node(nodeAlias) == null) {
            return false;
        }
        try {
            group.put("now", nodeAlias);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    @Implementation
    protected String getGroupNow(String groupAlias) {
        return GROUP.equals(groupAlias) ? selected() : null;
    }

    @Implementation
    protected String getGroup(String alias) {
        return group != null && GROUP.equals(alias) ? group.toString() : null;
    }

    @Implementation
    protected String getAllGroup() {
        return group == null ? "[]" : new JSONArray().put(group).toString();
    }

    @Implementation
    protected String getGroupNames() {
        return group == null ? "[]" : new JSONArray().put(GROUP).toString();
    }

    /** Measures every node (deterministic: 40..339 ms by name, or the set delay), then reports. */
    @Implementation
    protected void healthCheck(String alias, SeepnetResult result) {
        if (group != null && GROUP.equals(alias)) {
            JSONArray nodes = group.optJSONArray("proxies");
            for (int i = 0; i < nodes.length(); i++) {
                JSONObject n = nodes.optJSONObject(i);
                String name = n.optString("name");
                Integer set = delayOverride.get(name);
                try {
                    n.put("delay", set != null ? set : 40 + Math.floorMod(name.hashCode(), 300));
                } catch (JSONException ignored) {
                }
            }
        }
        report(result);
    }

    @Implementation
    protected void healthCheckAll(SeepnetResult result) {
        healthCheck(GROUP, result);
    }

    /** Upload in the high 32 bits, download in the low 32, each in the unit/value form. */
    @Implementation
    protected long getSpeed() {
        if (!tunUp) {
            return 0L;
        }
        up += rateUp;
        down += rateDown;
        long du = up - lastUp, dd = down - lastDown;
        lastUp = up;
        lastDown = down;
        return encode(du) << 32 | encode(dd);
    }

    @Implementation
    protected long getTraffic() {
        return up + down;
    }

    @Implementation
    protected void resetTraffic() {
        up = down = lastUp = lastDown = 0;
    }

    /** The selected node's server address while the tun is up. */
    @Implementation
    protected String getRemoteIp() {
        JSONObject n = tunUp ? node(selected()) : null;
        return n == null ? "" : n.optString("ip");
    }

    @Implementation
    protected String startHttp(String address) {
        closeHttp();
        try {
            String host = address.substring(0, address.lastIndexOf(':'));
            http = new ServerSocket(0, 50, InetAddress.getByName(host));
            return host + ":" + http.getLocalPort();
        } catch (IOException | RuntimeException e) {
            http = null;
            return null;
        }
    }

    @Implementation
    protected void stopHttp() {
        closeHttp();
    }

    @Implementation
    protected boolean startTun(String fd, String address, String gateway, String gateway6) {
        if (failTun || fd == null || !fd.matches("fd://\\d+")) {
            return false;
        }
        tunFd = fd;
        tunUp = true;
        return true;
    }

    @Implementation
    protected void stopTun() {
        tunUp = false;
        tunFd = null;
    }

    @Implementation
    protected void destroy() {
        stopTun();
        closeHttp();
        group = null;
        config = null;
    }

    @Implementation
    protected void setLogLevel(int level) {
    }

    @Implementation
    protected void setSystemNameServers(String servers) {
    }

    @Implementation
    protected void trimMemory() {
    }

    private static JSONObject node(String name) {
        JSONArray nodes = group == null ? null : group.optJSONArray("proxies");
        for (int i = 0; nodes != null && name != null && i < nodes.length(); i++) {
            if (name.equals(nodes.optJSONObject(i).optString("name"))) {
                return nodes.optJSONObject(i);
            }
        }
        return null;
    }

    /** JSON text as is; otherwise the content of the file it names; null when neither. */
    private static String readIfFile(String path) {
        if (path == null) {
            return null;
        }
        if (path.trim().startsWith("{")) {
            return path;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void report(SeepnetResult result) {
        if (result == null) {
            return;
        }
        try {
            result.onResult("");
        } catch (RemoteException ignored) {
        }
    }

    // Two unit bits (bytes, KB, MB, GB) above a 30-bit value, as ResourceCodec.toBytes reads it.
    private static long encode(long bytes) {
        long unit = 0;
        while (bytes > 0x3FFFFFFFL && unit < 3) {
            bytes >>>= 10;
            unit++;
        }
        return unit << 30 | (bytes & 0x3FFFFFFFL);
    }

    private static void closeHttp() {
        if (http != null) {
            try {
                http.close();
            } catch (IOException ignored) {
            }
            http = null;
        }
    }
}
