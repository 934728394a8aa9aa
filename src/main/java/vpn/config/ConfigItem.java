/*
 * Id, name, value and description strings read from JSON by Gson and passed between Android
 * components as a Parcelable. All four fields must be non-null: the full constructor rejects null,
 * the no-arg constructor fills empty strings, and hashCode calls hashCode on each field.
 * writeToParcel and ConfigItemCreator must keep the same field order for an item to survive a
 * parcel round trip.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ConfigItem implements Parcelable {

    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private final String value;
    @SerializedName("description")
    private final String description;
    /**
     * Parcelable requires this public static CREATOR to rebuild items from a parcel.
     */
    public static final Creator<ConfigItem> CREATOR = new ConfigItemCreator();

    public ConfigItem() {
        // Empty strings keep every field non-null when no values are given.
        this("", "", "", "");
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with multiplier 31, in the same order equals compares them.
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.value.hashCode();
        result = result * 31 + this.description.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("ConfigItem(id=").append(this.id).append(", name=")
                .append(this.name).append(", value=").append(this.value).append(", description=")
                .append(this.description).append(')').toString();
    }

    public ConfigItem(final String id, String name, String value, String description) {
        // Each argument is checked before assignment, so a null fails here at construction.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConfigItem))
            return false;
        ConfigItem configItem = (ConfigItem) other;
        if (!Intrinsics.areEqual(this.id, configItem.id))
            return false;
        if (!Intrinsics.areEqual(this.name, configItem.name))
            return false;
        if (!Intrinsics.areEqual(this.value, configItem.value))
            return false;
        if (!Intrinsics.areEqual(this.description, configItem.description))
            return false;
        return true;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Written in the order id, name, value, description; createFromParcel reads them back in
        // the same order.
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.value);
        out.writeString(this.description);
    }

    public static final class ConfigItemCreator implements Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the four reads map back to id, name,
            // value and description; a null string read from the parcel fails the constructor's
            // null check.
            return new ConfigItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(final int size) {
            return new ConfigItem[size];
        }
    }
}
