package utils;

import com.galridex.applicationlevel.ApplicationLevel;

/**
 * The signed-in user as the chat sees it: the access token (sent to the chat's REST API and socket)
 * and the user id (to tell own messages and reactions), as the login saved them in SessionUtility.
 */
public final class UserSession {
    public static final UserSession instance = new UserSession();

    private UserSession() {
    }

    public static String getUserId() {
        return SessionUtility.get(ApplicationLevel.getInstance()).getUserId();
    }

    public String getAccessToken() {
        return SessionUtility.get(ApplicationLevel.getInstance()).getLoginToken();
    }
}
