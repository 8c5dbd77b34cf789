package version;

import kotlin.KotlinVersion;

public final class VersionUtils {
    // Returns null when the version class is not available at runtime.
    public static String getVersion() {
        try {
            // Only NoClassDefFoundError is caught; other failures still propagate.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
