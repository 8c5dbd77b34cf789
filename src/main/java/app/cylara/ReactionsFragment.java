/*
 * Shows a list of reaction events passed in the arguments. When the title is exactly "All", the
 * events are merged first: there is one row per reaction and user pair, and the mentioned names of
 * every event in that group are joined into one string. Any other title shows the events as given.
 */
package app.cylara;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.adapters.ReactionsAdapter;
import app.binding.RecyclerLayoutBinding;
import com.sudarshanclasses.courses.R;
import app.utils.AppUtils;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import models.Mention;
import models.ReactionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReactionsFragment extends Fragment {
    /**
     * Replaced in onViewCreated with the argument value, which may be null.
     */
    private String title = "";
    /**
     * Holds either the events from the arguments or, for the "All" title, the merged rows built
     * from them.
     */
    private List<ReactionEvent> reactions;
    public static final ReactionsFragment.Companion Companion = new ReactionsFragment.Companion((DefaultConstructorMarker) null);
    public RecyclerLayoutBinding binding;

    /**
     * Throws UninitializedPropertyAccessException until onCreateView sets the binding.
     */
    public final RecyclerLayoutBinding getBinding() {
        RecyclerLayoutBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public void setBinding(RecyclerLayoutBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The title and list are stored under the keys onViewCreated reads; neither is checked for
         * null.
         */
        public final ReactionsFragment newInstance(String title, ArrayList<ReactionEvent> reactions) {
            ReactionsFragment fragment = new ReactionsFragment();
            Bundle args = new Bundle();
            args.putString("EXTRA_TITLE", title);
            args.putParcelableArrayList("REACTIONS_LIST", (ArrayList) reactions);
            fragment.setArguments(args);
            return fragment;
        }

    }




    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reuses the fragment_members layout, whose binding provides the recyclerView used below.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_members, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf…          false\n        )");
        this.setBinding((RecyclerLayoutBinding) inflated);

        super.onCreateView(inflater, container, savedInstanceState);
        return this.getBinding().getRoot();
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        this.title = arguments != null ? arguments.getString("EXTRA_TITLE") : null;
        this.reactions = arguments != null ? arguments.getParcelableArrayList("REACTIONS_LIST") : null;
        // The match is case-sensitive and a null title compares unequal, so only exactly "All"
        // triggers merging.
        if (StringsKt.equals(title, "All", false)) {
            List allReactions = new ArrayList();
            Map<String, ArrayList<ReactionEvent>> countEvents = new HashMap<>();

            if (this.reactions != null) {

                for (Object element : reactions) {
                    ReactionEvent reactionEvent = (ReactionEvent) element;

                    String reaction = reactionEvent.getReaction();
                    // Every event must have a reaction; a null one throws here and stops the
                    // merge.
                    Intrinsics.checkNotNull(reaction);
                    // Groups reactions by reaction and user
                    String key = reaction + "^^^" + reactionEvent.getUserId();
                    // Example: reaction "r" by user 7 gives the key "r^^^7", and a second event
                    // with the same pair lands in the same list.
                    ArrayList<ReactionEvent> reactionsList = countEvents.get(key);
                    if (reactionsList == null) {
                        reactionsList = new ArrayList<>();
                    }
                    reactionsList.add(reactionEvent);
                    // Putting the list back only matters the first time, when it has just been
                    // created; after that it is the same list again.
                    countEvents.put(key, reactionsList);

                }
            }

            // HashMap iteration order is unspecified, so the merged rows appear in no set order.
            for (Map.Entry<String, ArrayList<ReactionEvent>> event : countEvents.entrySet()) {
                String key = event.getKey();
                ArrayList<ReactionEvent> value = event.getValue();

                // The merged row carries only the key and the joined names; no other fields of the
                // source events are copied.
                ReactionEvent ev = new ReactionEvent();
                ev.setKey(key);

                for (ReactionEvent ev1 : value) {
                    if (ev1.getMention() != null) {
                        CharSequence currentNames = ev.getNames();
                        // Events without a mention add nothing. The first mention starts the
                        // string and later ones are appended after ", ", so mentions A, B and C
                        // become "A, B, C", each formatted by formatMention.
                        boolean namesEmpty = currentNames == null || currentNames.length() == 0;

                        String names;

                        if (namesEmpty) {
                            Mention mention = ev1.getMention();
                            Intrinsics.checkNotNull(mention);
                            names = AppUtils.formatMention(mention);
                        } else {
                            names = ev.getNames() + ", " + AppUtils.formatMention(ev1.getMention());
                        }
                        ev.setNames(names);
                    }
                }
                allReactions.add(ev);
            }


            // The merged list replaces the original for display.
            this.reactions = (allReactions);
        }

        // With no arguments, reactions is null and the list is left without an adapter.
        if (this.reactions != null) {
            ReactionsAdapter adapter = new ReactionsAdapter((AppCompatActivity) requireActivity(), (ArrayList) this.reactions);
            this.getBinding().recyclerView.setAdapter(adapter);
        }
    }

}
