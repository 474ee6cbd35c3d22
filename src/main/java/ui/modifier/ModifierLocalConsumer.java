package ui.modifier;

import kotlin.jvm.functions.Function0;

import app.collections.NodeStack;
import app.compose.modifier.ModifierNodeItem;
import app.ui.focus.ComposeFocusHelper;
import app.ui.focus.DelegatingNode;
import app.ui.focus.LayoutNode;
import app.ui.focus.ModifierLocalNode;
import app.ui.focus.NodeCoordinator;
import app.util.ModifierNode;
import app.util.checks.Preconditions;

/**
 * A consumer of ModifierLocals.
 *
 * Returns the default value on [read][ModifierLocalReader.read] if no [Provider] can be found
 * for the mapping.
 */
public interface ModifierLocalConsumer extends ModifierLocalReader, ModifierLocalNode {

    /**
     * By default it matches no key, so read() walks past this node to higher ancestors.
     */
    default ModifierNode getProvider() {
        return NoModifierLocalNode.instance;
    }

    /**
     * Returns the value of the nearest ancestor provider that matches, searching across layout
     * nodes. If none matches, it falls back to the local's default factory.
     */
    @Override
    default Object read(ModifierLocal modifierLocal) {
        ModifierNodeItem _this = (ModifierNodeItem) this;

        // Both checks test attachment: the first reports the read, the second fails the ancestor
        // walk.
        if (_this.self.isAttached == false) {
            Preconditions.reportError("ModifierLocal accessed from an unattached node");
        }
        if (_this.self.isAttached == false) {
            Preconditions.checkFailed("visitAncestors called on an unattached node");
        }
        // Starts at the parent, so the node's own provider is never consulted.
        ModifierNodeItem current = _this.self.parent;
        // Then look for the modifier local providers up the tree.
        LayoutNode nodes = ComposeFocusHelper.findLayoutNode(this);
        while (nodes != null) {

            // A layout node with no flag 32 anywhere in its chain (the head's aggregate) is
            // skipped entirely, and the search moves to its parent.
            if ((((ModifierNodeItem)nodes.nodes.head).aggregateChildKindSet & 32) != 0) {

                for (; current != null; current = current.parent) {

                    if ((current.aggregateChildKindSet & 32) != 0) {
                        ModifierNodeItem self = current;

                        NodeStack delegates = null;

                        // if calling into this statement multiple times, self will always be non-null for each
                        // iteration. However, continue in the else block without assigning `self`, and expect
                        // the following iteration to assign `self` after having to stash it away.
                        while (self != null) {
                            if (self instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifier = (ModifierLocalConsumer) self;
                                {
                                    // The nearest match wins, and its value is returned even if
                                    // null.
                                    if (modifier.getProvider().matches(modifierLocal)) {
                                        return modifier.getProvider().provide(modifierLocal);
                                    }
                                }
                            } else if ((self.aggregateChildKindSet & 32) != 0 && (self instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) self;
                                ModifierNodeItem delegate = delegatingNode.delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.aggregateChildKindSet & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            // First interesting child. We'll keep it in `self` to make things easy in
                                            // the simple case where there is just one delegating child in our subtree.
                                            self = delegate;
                                        } else {
                                            if (delegates == null) {
                                                delegates = new NodeStack(new ModifierNodeItem[16]);
                                            }
                                            if (self != null) {
                                                delegates.add(self);
                                                // Set self to null so we don't add it again below.
                                                self = null;
                                            }
                                            delegates.add(delegate);
                                        }
                                    }
                                }
                                // A single matching delegate continues in `self` without using the stack.
                                if (count == 1) continue;
                            }
                            // Pop the stack and let those nodes visit their branches.
                            self = ComposeFocusHelper.popNode(delegates);
                        }
                    }
                }
            }

            // Go to the parent layout node.
            nodes = nodes.getParent();
            if (nodes != null) {
                if (nodes.nodes != null) {
                    // The search continues in the parent layout node, starting from its outermost
                    // coordinator.
                    current = (NodeCoordinator) nodes.nodes.outerCoordinator;
                    continue;
                }
            }
            current = null;
        }
        // Nothing found. Return the default value.
        Function0 factored = (Function0)modifierLocal.defaultFactory;
        // Invoked on every read that finds no provider.
        return factored.invoke();
    }
}
