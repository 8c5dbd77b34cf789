/*
 * Wraps a node with a provider modifier. A lookup for a modifier-local key is answered here when
 * the key equals the provider's own key, and is otherwise passed to the base class.
 */
package ui.modifier;

import kotlin.jvm.internal.Intrinsics;
import ui.local.ModifierLocalKey;
import ui.local.ModifierLocalProvider;

public final class ModifierLocalProviderNode<T> extends NodeWrapperBase<ModifierLocalProvider<T>> {
    public ModifierLocalProviderNode(NodeWrapper wrapped, ModifierLocalProvider<T> modifier) {
        super(wrapped, modifier);
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
    }

    @Override
    public <V> V getModifierLocalValue(ModifierLocalKey<V> modifierLocal) {
        Intrinsics.checkNotNullParameter(modifierLocal, "modifierLocal");
        // areEqual is a null-safe equals. The cast to V is unchecked, so it relies on the key's
        // type matching the provider's value.
        return Intrinsics.areEqual(((ModifierLocalProvider<T>) getModifier()).getKey(), modifierLocal) ? (V) ((ModifierLocalProvider<T>) getModifier()).getValue() : super.getModifierLocalValue(modifierLocal);
    }
}
