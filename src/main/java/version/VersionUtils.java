package version;

import buildinfo.VersionInfo;

public final class VersionUtils {
    // Returns null when the version class is not available at runtime.
    public static String getVersion() {
        try {
            // Only NoClassDefFoundError is caught; other failures still propagate.
            return VersionInfo.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
