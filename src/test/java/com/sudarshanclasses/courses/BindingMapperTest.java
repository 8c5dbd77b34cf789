/*
 * Checks that data binding resolves the app's generated bindings by two routes.
 * DataBindingUtil.inflate builds the members list's binding itself, and DataBindingUtil.bind finds
 * the binding for a suggestion row that a plain LayoutInflater produced. Both tests share one
 * themed inflater and compare views by identity with assertSame.
 */
package com.sudarshanclasses.courses;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.MembersBinding;
import app.binding.MessageSuggestionsBindingImpl;

/**
 * DataBindingUtil finds the app's bindings through androidx.databinding.DataBinderMapperImpl, which
 * joins the reader mapper and (as its dependency) the community mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingMapperTest {

    /**
     * Wrapped in AppTheme so the layouts inflate with the app's theme attributes rather than a
     * bare application context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));

    @Test
    public void inflateOfTheMembersListGivesItsBinding() {
        // as MembersFragment inflates it
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_members, null, false);
        // Fails unless the returned binding is the generated class for fragment_members.
        assertTrue(binding instanceof MembersBinding);
        MembersBinding members = (MembersBinding) binding;
        // assertSame proves that the binding's recyclerView field holds the very view inflated
        // under rv_members.
        assertSame(members.getRoot().findViewById(R.id.rv_members), members.recyclerView);
        // getBinding on the root must hand back the same object, so the binding stays attached to
        // its root view.
        assertSame(binding, DataBindingUtil.getBinding(members.getRoot()));
    }

    @Test
    public void bindOfAnInflatedSuggestionRowFindsItsLayoutByTag() {
        // Inflated without data binding, so no binding exists yet and bind must work it out from
        // the row view alone.
        View row = inflater.inflate(R.layout.item_message_suggestions, null, false);
        ViewDataBinding binding = DataBindingUtil.bind(row);
        assertTrue(binding instanceof MessageSuggestionsBindingImpl);
        // The generated field for txt_message must be the same view instance that findViewById
        // returns.
        assertSame(row.findViewById(R.id.txt_message), ((MessageSuggestionsBindingImpl) binding).txtMessage);
    }
}
