/*
 * Node wrapper that tells the layout node's owner when it detaches and gathers the modifier-local
 * keys reported by the wrappers beneath it.
 */
package ui.modifier;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.layout.ModifierNode;
import ui.layout.ProvidedKey;

public final class ModifierLocalSetNode extends NodeWrapperBase<ModifierNode> {
    public ModifierLocalSetNode(NodeWrapper wrapped, ModifierNode modifier) {
        super(wrapped, modifier);
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The base detach runs before the owner is notified. A null owner here would throw
        // NullPointerException.
        getLayoutNode().getOwner().onNodeDetached(this);
    }

    @Override
    public Set<ProvidedKey> collectModifierLocals() {
        // A LinkedHashSet drops keys reported more than once and keeps the order in which wrappers
        // first report them.
        LinkedHashSet<ProvidedKey> set = new LinkedHashSet<>();
        getLayoutNode();
        // Walk the wrapped chain up to and including the layout node's inner wrapper
        for (NodeWrapper node = getWrapped(); node != null; node = node.getWrapped()) {
            CollectionsKt.addAll(set, node.collectModifierLocals());
            // The test follows the add, so the inner wrapper's keys are included before the loop
            // stops. A null getWrapped() also ends the walk.
            if (Intrinsics.areEqual(node, getLayoutNode().getInnerWrapper())) {
                break;
            }
        }
        return set;
    }
}
