package utils;

/**
 * The signed-in user as the chat sees it: the access token (sent to the chat's REST API and socket)
 * and the user id (to tell own messages and reactions). Set when the user signs in.
 */
public final class UserSession {
    public static final UserSession instance = new UserSession();
    public static String userId;
    private static String accessToken;

    private UserSession() {
    }

    public static void start(String token, String id) {
        accessToken = token;
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
