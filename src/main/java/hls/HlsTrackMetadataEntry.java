/*
 * Metadata entry describing an HLS track group: a group id, a name, and an immutable list of
 * renditions, each with a size, codecs and MIME type. Both classes round-trip through Parcel, and
 * each reading constructor must consume fields in exactly the order its writeToParcel writes them.
 * Value equality covers every field, including the list, whose comparison relies on
 * HlsRendition.equals. populateMetadata, toByteArray and getFormat all delegate to
 * MetadataEntryUtils.
 */
package hls;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import media.MediaFormat;
import media.MediaSink;
import metadata.MetadataEntryUtils;
import metadata.MetadataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements MetadataHolder.MetadataEntry {
    /**
     * Rebuilds entries through the parcel constructor, which reads the layout that writeToParcel
     * produced.
     */
    public static final Parcelable.Creator<HlsTrackMetadataEntry> CREATOR = new Parcelable.Creator<HlsTrackMetadataEntry>() {
        @Override // android.os.Parcelable.Creator
        public HlsTrackMetadataEntry createFromParcel(Parcel parcel) {
            return new HlsTrackMetadataEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public HlsTrackMetadataEntry[] newArray(int size) {
            return new HlsTrackMetadataEntry[size];
        }
    };
    public final String groupId;
    public final String name;
    public final List<HlsRendition> variants;

    /**
     * One rendition of the group, immutable once built.
     */
    public static final class HlsRendition implements Parcelable {
        public static final Parcelable.Creator<HlsRendition> CREATOR = new Parcelable.Creator<HlsRendition>() {
            @Override // android.os.Parcelable.Creator
            public HlsRendition createFromParcel(Parcel parcel) {
                return new HlsRendition(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public HlsRendition[] newArray(int size) {
                return new HlsRendition[size];
            }
        };
        public final String codecs;
        public final String groupId;
        public final int height;
        public final String mimeType;
        public final String name;
        public final int width;

        public HlsRendition(int width, int height, String groupId, String name, String codecs, String mimeType) {
            this.width = width;
            this.height = height;
            this.groupId = groupId;
            this.name = name;
            this.codecs = codecs;
            this.mimeType = mimeType;
        }

        /**
         * Reads two ints and then four strings, in the same order writeToParcel writes them.
         * Reordering either side shifts every later field.
         */
        HlsRendition(Parcel parcel) {
            this.width = parcel.readInt();
            this.height = parcel.readInt();
            this.groupId = parcel.readString();
            this.name = parcel.readString();
            this.codecs = parcel.readString();
            this.mimeType = parcel.readString();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || HlsRendition.class != obj.getClass()) {
                return false;
            }
            HlsRendition hlsRendition = (HlsRendition) obj;
            // TextUtils.equals treats two nulls as equal, so renditions with matching sizes and
            // absent strings compare equal.
            return this.width == hlsRendition.width && this.height == hlsRendition.height && TextUtils.equals(this.groupId, hlsRendition.groupId) && TextUtils.equals(this.name, hlsRendition.name) && TextUtils.equals(this.codecs, hlsRendition.codecs) && TextUtils.equals(this.mimeType, hlsRendition.mimeType);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Each step multiplies by 31, and null strings contribute 0. Example: width 2, height
            // 3 and all strings null give 2015 here, then 62465, then 1936415, and finally
            // 60028865.
            int result = ((this.width * 31) + this.height) * 31;
            int hashCode = (result + (groupId != null ? groupId.hashCode() : 0)) * 31;
            int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
            int hashCode3 = (hashCode2 + (codecs != null ? codecs.hashCode() : 0)) * 31;
            return hashCode3 + (mimeType != null ? mimeType.hashCode() : 0);
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
            parcel.writeString(this.groupId);
            parcel.writeString(this.name);
            parcel.writeString(this.codecs);
            parcel.writeString(this.mimeType);
        }
    }

    public HlsTrackMetadataEntry(String groupId, String name, List<HlsRendition> list) {
        this.groupId = groupId;
        this.name = name;
        // Copies the caller's list before wrapping it, so later changes to that list do not reach
        // this entry. A null list throws NullPointerException.
        this.variants = Collections.unmodifiableList(new ArrayList(list));
    }

    HlsTrackMetadataEntry(Parcel parcel) {
        this.groupId = parcel.readString();
        this.name = parcel.readString();
        int count = parcel.readInt();
        // count is the int that writeToParcel stores before the renditions, so the list is sized
        // exactly.
        ArrayList arrayList = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            // Passing the rendition class loader lets the parcel find the nested class when
            // unmarshalling.
            arrayList.add((HlsRendition) parcel.readParcelable(HlsRendition.class.getClassLoader()));
        }
        this.variants = Collections.unmodifiableList(arrayList);
    }

    @Override // metadata.MetadataHolder.MetadataEntry
    public void populateMetadata(MediaSink.MetadataSink metadataSink) {
        MetadataEntryUtils.populateMetadata(this, metadataSink);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HlsTrackMetadataEntry.class != obj.getClass()) {
            return false;
        }
        HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) obj;
        // List equality compares renditions pairwise in order, so the same renditions in a
        // different order are not equal.
        return TextUtils.equals(this.groupId, hlsTrackMetadataEntry.groupId) && TextUtils.equals(this.name, hlsTrackMetadataEntry.name) && this.variants.equals(hlsTrackMetadataEntry.variants);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a null group id and name with no variants give (0*31 + 0)*31 + 1 = 1, since an
        // empty list hashes to 1.
        int hashCode = (groupId != null ? groupId.hashCode() : 0) * 31;
        return ((hashCode + (name != null ? name.hashCode() : 0)) * 31) + this.variants.hashCode();
    }

    @Override // metadata.MetadataHolder.MetadataEntry
    public byte[] toByteArray() {
        return MetadataEntryUtils.toByteArray(this);
    }

    @Override // java.lang.Object
    public String toString() {
        String details;
        if (this.groupId != null) {
            // The capacity adds 5 for the two two-character separators and the closing bracket.
            // String.valueOf counts a null name as four characters, matching how append writes
            // null. Example: group "a" and name "b" give " [a, b]", length 1 + 5 + 1 = 7.
            int length = String.valueOf(groupId).length() + 5 + String.valueOf(name).length();
            StringBuilder sb = new StringBuilder(length);
            sb.append(" [");
            sb.append(groupId);
            sb.append(", ");
            sb.append(name);
            sb.append("]");
            details = sb.toString();
        } else {
            details = "";
        }
        String suffix = String.valueOf(details);
        // A null group id leaves the suffix empty, so the result is just the class name and the
        // name is not shown even when set.
        return suffix.length() != 0 ? "HlsTrackMetadataEntry".concat(suffix) : new String("HlsTrackMetadataEntry");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.groupId);
        parcel.writeString(this.name);
        int size = this.variants.size();
        // The count is written before the renditions so the reading constructor knows how many to
        // read.
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            parcel.writeParcelable(this.variants.get(index), 0);
        }
    }

    @Override // metadata.MetadataHolder.MetadataEntry
    public MediaFormat getFormat() {
        return MetadataEntryUtils.getFormat(this);
    }
}
