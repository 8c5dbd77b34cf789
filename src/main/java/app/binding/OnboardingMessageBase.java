/*
 * Abstract data-binding base holding one message text view, with static factories that inflate
 * R.layout.item_channels_onboarding_main through ViewDataBinding.inflateInternal. The
 * three-argument inflate supplies DataBindingUtil's default component and delegates to the
 * four-argument form, which casts the returned binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class OnboardingMessageBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView messageText;

    protected OnboardingMessageBase(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatTextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
    }
    /**
     * root may be null; root and attachToRoot are passed on unchanged.
     */
    @NonNull
    public static OnboardingMessageBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OnboardingMessageBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast succeeds only if the layout's binding class extends OnboardingMessageBase;
        // otherwise a ClassCastException is thrown.
        return (OnboardingMessageBase) inflateInternal(inflater, R.layout.item_channels_onboarding_main, root, attachToRoot, component);
    }
}
