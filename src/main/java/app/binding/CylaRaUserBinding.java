/*
 * Abstract holder for item_audio_room_user, exposing a FrameLayout, two images, a Lottie animation
 * view and two text views. The three-argument inflate fills in DataBindingUtil's default component
 * and calls the four-argument form, which passes everything to ViewDataBinding.inflateInternal and
 * casts the returned binding to this type. Views are read through public final fields that the
 * constructor sets once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.sudarshanclasses.courses.R;

public abstract class CylaRaUserBinding extends ViewDataBinding {

    public final FrameLayout cardMic;

    public final AppCompatImageView ivMic;

    public final AppCompatImageView ivUser;

    public final LottieAnimationView micAnim;

    public final AppCompatTextView txtInitials;

    public final AppCompatTextView txtName;

    /**
     * Parameters follow the field order; the Impl supplies them from array slots 3, 4, 1, 5, 2, 6.
     */
    protected CylaRaUserBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout cardMic, AppCompatImageView ivMic, AppCompatImageView ivUser, LottieAnimationView micAnim, AppCompatTextView txtInitials, AppCompatTextView txtName) {
        super(bindingComponent, view, localFieldCount);
        this.cardMic = cardMic;
        this.ivMic = ivMic;
        this.ivUser = ivUser;
        this.micAnim = micAnim;
        this.txtInitials = txtInitials;
        this.txtName = txtName;
    }

    public static CylaRaUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CylaRaUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // attachToParent and bindingComponent are passed through unchanged; the cast relies on the
        // layout's binding class extending this type.
        return (CylaRaUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_audio_room_user, viewGroup, attachToParent, bindingComponent);
    }
}
