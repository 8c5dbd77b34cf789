/*
 * Turns onboarding screen events into calls on AuthRepository and publishes each call's progress
 * and outcome as a new ViewState. handleEvent is the entry point: it passes every event to the
 * base class first, then picks the matching private handler. Each handler follows the same two
 * steps: it publishes Loading at once, then runs the repository call in a coroutine and publishes
 * Success or Error when that call returns. Sign-up differs: it first waits for an IP lookup, then
 * adds the lookup result to the request JSON when it has one.
 */
package onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.notifications.CategoryDataLoader
import kotlinx.coroutines.launch
import base.BaseViewModel
import org.json.JSONObject
import load.LoadError
import load.LoadResult

class OnBoardingViewModel(application: Application) : BaseViewModel<ViewState, ViewEvent>(application) {

    private val tag = "OnBoardingViewModel"


    /**
     * Handles email or password login. Each setState call builds a fresh ViewState with only the
     * login field set, so the other fields take whatever defaults ViewState declares rather than
     * keeping their earlier values.
     */
    private fun login(viewEvent: ViewEvent.Login) {
        // Show progress
        setState(ViewState(login = LoginStatus.Loading))

        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared, and
        // a result that arrives after that is never published.
        viewModelScope.launch {
            // On success the value is force-unwrapped, so this code relies on the repository never
            // returning a null value with Success. An error result is wrapped in LoadError for the
            // view.
            when (val result = AuthRepository.login(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(login = LoginStatus.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(login = LoginStatus.Error(LoadError(result))))
                }

            }

        }
    }

    /**
     * Writes to the same login field as email and social login, so an observer sees the same
     * states whichever login method produced them.
     */
    private fun loginPhone(viewEvent: ViewEvent.LoginPhone) {
        // Show progress
        setState(ViewState(login = LoginStatus.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.loginPhone(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(login = LoginStatus.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(login = LoginStatus.Error(LoadError(result))))
                }

            }

        }
    }


    /**
     * Takes no event data. Its progress and result go into the separate user field, not into
     * login.
     */
    private fun getUser() {
        // Show progress
        setState(ViewState(user = UserStatus.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.getUser()) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(user = UserStatus.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(user = UserStatus.Error(LoadError(result))))
                }

            }

        }
    }

    /**
     * Uses its own resetPassword field, so it replaces the whole state in the same way as the
     * other handlers.
     */
    private fun resetPassword(viewEvent: ViewEvent.ResetPassword) {
        // Show progress
        setState(ViewState(resetPassword = ResetPasswordResult.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.resetPassword(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(resetPassword = ResetPasswordResult.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(resetPassword = ResetPasswordResult.Error(LoadError(result))))
                }

            }

        }
    }

    /**
     * Shares LoginStatus with the other two login paths, including the force-unwrap of the success
     * value.
     */
    private fun socialLogin(viewEvent: ViewEvent.SocialLogin) {
        // Show progress
        setState(ViewState(login = LoginStatus.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.socialLogin(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(login = LoginStatus.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(login = LoginStatus.Error(LoadError(result))))
                }

            }

        }
    }


    /**
     * Sign-up always waits for the IP lookup to finish, whether it succeeds or fails. Until then
     * no Loading state is published, because signUp is what sets it. For example, if the lookup
     * takes two seconds, the view sees no progress for those two seconds.
     */
    fun signUpWithIpInfo(viewEvent: ViewEvent.SignUp) {
        CategoryDataLoader.fetchIpInfo(object : CategoryDataLoader.Callback {
            override fun onSuccess(ipInfoJson: JSONObject) {
                // Re-launch task with ipInfo added to the original payload
                val jsonObj = JSONObject(viewEvent.json)
                // Adds the lookup result under the ipInfo key. If the payload already has an
                // ipInfo entry, put overwrites it.
                jsonObj.put("ipInfo", ipInfoJson)
                // Writes the merged JSON back into the same event object, so the caller's event
                // now holds the merged payload.
                viewEvent.json = jsonObj.toString()
                signUp(viewEvent)
            }

            // A failed lookup is not reported to the view; sign-up goes ahead with the payload
            // unchanged.
            override fun onError(error: LoadError) {
                // Re-launch task even on failure (without the ipInfo part)
                signUp(viewEvent)
            }
        })
    }

    /**
     * The OTP send and verify handlers all write to the single otp field, so the view tells them
     * apart only by the value inside OtpResult.Success.
     */
    private fun sendOtpPhone(viewEvent: ViewEvent.SendOtpPhone) {
        // Show progress
        setState(ViewState(otp = OtpResult.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.sendOtpPhone(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(otp = OtpResult.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(otp = OtpResult.Error(LoadError(result))))
                }

            }

        }
    }

    private fun sendOtpEmail(viewEvent: ViewEvent.SendOtpEmail) {
        // Show progress
        setState(ViewState(otp = OtpResult.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.sendOtpEmail(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(otp = OtpResult.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(otp = OtpResult.Error(LoadError(result))))
                }

            }

        }
    }

    /**
     * Has the same flow as the send handlers. A verify result replaces any earlier send result in
     * the otp field.
     */
    private fun verifyOtpEmail(viewEvent: ViewEvent.VerifyOtpEmail) {
        // Show progress
        setState(ViewState(otp = OtpResult.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.verifyOtpEmail(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(otp = OtpResult.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(otp = OtpResult.Error(LoadError(result))))
                }

            }

        }
    }

    private fun verifyOtpPhone(viewEvent: ViewEvent.VerifyOtpPhone) {
        // Show progress
        setState(ViewState(otp = OtpResult.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.verifyOtpPhone(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(otp = OtpResult.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(otp = OtpResult.Error(LoadError(result))))
                }

            }

        }
    }

    /**
     * Called only from the IP lookup callbacks. By that point viewEvent.json may already contain
     * the ipInfo entry.
     */
    private fun signUp(viewEvent: ViewEvent.SignUp) {
        // Show progress
        setState(ViewState(signUp = SignUpStatus.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.signUp(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(signUp = SignUpStatus.Success(result.value!!)))

                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(signUp = SignUpStatus.Error(LoadError(result))))
                }

            }

        }
    }


    /**
     * Calls the base handler first, then runs at most one branch. Events of any type not listed
     * here get only the base class's handling.
     */
    override fun handleEvent(viewEvent: ViewEvent) {
        // Runs before this class's own handling, so whatever the base class does with the event
        // happens before any Loading state is set here.
        super.handleEvent(viewEvent)

        if (viewEvent is ViewEvent.Login) {
            login(viewEvent)
        } else if (viewEvent is ViewEvent.LoginPhone) {
            loginPhone(viewEvent)
        } else if (viewEvent is ViewEvent.GetUser) {
            getUser()
        } else if (viewEvent is ViewEvent.ResetPassword) {
            resetPassword(viewEvent)
        } else if (viewEvent is ViewEvent.SocialLogin) {
            socialLogin(viewEvent)
        } else if (viewEvent is ViewEvent.SignUp) {
            // First fetch IP info, then sign up
            signUpWithIpInfo(viewEvent)
        } else if (viewEvent is ViewEvent.SendOtpPhone) {
            sendOtpPhone(viewEvent)
        } else if (viewEvent is ViewEvent.SendOtpEmail) {
            sendOtpEmail(viewEvent)
        } else if (viewEvent is ViewEvent.VerifyOtpEmail) {
            verifyOtpEmail(viewEvent)
        } else if (viewEvent is ViewEvent.VerifyOtpPhone) {
            verifyOtpPhone(viewEvent)
        } else if (viewEvent is ViewEvent.UpdateProfile) {
            updateProfile(viewEvent)
        }

    }

    /**
     * ProfileStatus.Success carries no data. The repository's success value is ignored, so the
     * view learns only that the update finished.
     */
    private fun updateProfile(viewEvent: ViewEvent.UpdateProfile) {
        // Show progress
        setState(ViewState(profile = ProfileStatus.Loading))

        viewModelScope.launch {
            when (val result = AuthRepository.updateProfile(viewEvent)) {

                is LoadResult.Success -> {
                    // Show data
                    setState(ViewState(profile = ProfileStatus.Success))
                }

                is LoadResult.Error -> {
                    // Show error
                    setState(ViewState(profile = ProfileStatus.Error(LoadError(result))))
                }

            }

        }
    }
}
