package com.sudarshanclasses.courses.onboarding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import load.LoadResult;
import onboarding.AuthRepository;

/** The app's own auth client, called from a test (to check what the server now knows). */
final class AuthRepositoryCalls {

    private AuthRepositoryCalls() {}

    /** GET v1/user with the token the app saved. */
    static String getUserJson() throws InterruptedException {
        LoadResult<String> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> AuthRepository.INSTANCE.getUser(continuation));
        if (result instanceof LoadResult.Success) return ((LoadResult.Success<String>) result).getValue();
        throw new AssertionError("no user: " + result);
    }
}
