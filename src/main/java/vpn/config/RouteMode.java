/*
 * Icon resource, display title and mode number for a routing choice, with two shared presets built
 * on first use. AUTO_MODE and STANDARD_MODE are Kotlin lazy values whose factories build the
 * intelligent and standard presets, so each localized title is looked up once, at first access,
 * and then kept.
 */
package vpn.config;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RouteMode {

    @SerializedName("iconId")
    private final int iconId;
    @SerializedName("title")
    private final String title;
    @SerializedName("mode")
    private final int mode;
    public static final Lazy AUTO_MODE;
    public static final Lazy STANDARD_MODE;

    @Override
    public final int hashCode() {
        int result = this.iconId;
        // title is hashed without a null check, so it needs to be non-null.
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.mode;
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("RouteMode(iconId=").append(this.iconId)
                .append(", title=").append(this.title).append(", mode=").append(this.mode).append(')').toString();
    }

    static {
        // LazyKt.lazy with only an initializer is synchronized, so concurrent first reads still
        // build each preset once.
        AUTO_MODE = LazyKt.lazy(AutoRouteModeFactory.INSTANCE);
        STANDARD_MODE = LazyKt.lazy(StandardRouteModeFactory.INSTANCE);
    }

    /**
     * Each call fixes mode at 1, so the two presets differ only in icon and title.
     */
    public RouteMode(final int iconId, final String title) {
        this.iconId = iconId;
        this.title = title;
        this.mode = 1;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RouteMode))
            return false;
        RouteMode routeMode = (RouteMode) other;
        if (this.iconId != routeMode.iconId)
            return false;
        if (!Intrinsics.areEqual(this.title, routeMode.title))
            return false;
        if (this.mode != routeMode.mode)
            return false;
        return true;
    }
}
