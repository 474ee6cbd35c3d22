package ui.modifier;

import java.util.HashSet;

import app.collections.NodeStack;
import app.compose.modifier.ModifierLocalMap;
import app.compose.modifier.ModifierNodeItem;
import app.graphics.Invalidation;
import app.ui.focus.ComposeFocusHelper;
import app.ui.focus.DelegatingNode;
import app.ui.focus.LayoutNode;
import app.ui.focus.ModifierLocalConsumerImpl;
import app.ui.host.ComposeViewHost;
import app.util.checks.Preconditions;

/**
 * Holds node stacks and queues at most one pending update with the owner.
 */
public final class ModifierNodeChangeTracker {

    public final ComposeViewHost owner;

    public final NodeStack dirtyNodes;

    public final NodeStack invalidations;

    public final NodeStack layoutNodes;

    public final NodeStack pendingInvalidations;

    /** Is an update scheduled to happen. */
    public boolean scheduled;

    public ModifierNodeChangeTracker(ComposeViewHost owner) {
        this.owner = owner;
        this.dirtyNodes = new NodeStack(new ModifierLocalConsumerImpl[16]);
        this.invalidations = new NodeStack(new ModifierLocal[16]);
        this.layoutNodes = new NodeStack(new LayoutNode[16]);
        this.pendingInvalidations = new NodeStack(new ModifierLocal[16]);
    }

    /**
     * Adds to result each ModifierLocalConsumerImpl whose provided value is a ModifierLocalMap and
     * whose keys include modifierLocal.
     */
    public static void visitSubtreeIf(ModifierNodeItem _this, ModifierLocal modifierLocal, HashSet result) {
        // Depth-first walk over the subtree using `nodesToVisit` as an explicit stack. A delegating
        // node with exactly one matching delegate continues with that delegate; with more, all of
        // them are pushed onto `delegates` and visited one at a time.
        if (!_this.self.isAttached) {
            Preconditions.checkFailed("visitSubtreeIf called on an unattached node");
        }

        NodeStack nodesToVisit = new NodeStack(new ModifierNodeItem[16]);
        ModifierNodeItem modifierNodeItem = _this.self;
        ModifierNodeItem child = modifierNodeItem.child;

        // With no direct child, seed the stack with the node's children. Otherwise start from the
        // child.
        if (child == null) {
            ComposeFocusHelper.collectChildren(nodesToVisit, modifierNodeItem);
        } else {
            nodesToVisit.add(child);
        }
        outer:
        while (true) {
            int i = nodesToVisit.size;
            if (i == 0) break;
            ModifierNodeItem nodeItem = (ModifierNodeItem) nodesToVisit.removeAt(i - 1);
            // Nodes with no flag 32 in their chain (their aggregate) are not searched themselves.
            // Only their children are queued below.
            if ((nodeItem.aggregateChildKindSet & 32) != 0) {
                for (ModifierNodeItem current = nodeItem;
                     current != null;
                     current = current.child
                ) {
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
                                    // Check if there's an intersection between keys read by the consumer and the
                                    // changed modifiers
                                    if (modifier instanceof ModifierLocalConsumerImpl) {
                                        ModifierLocalConsumerImpl modifierLocalConsumer = (ModifierLocalConsumerImpl) modifier;
                                        // Consumers with another kind of provided value are not
                                        // collected, but their provider is still checked below.
                                        if (modifierLocalConsumer.provided instanceof ModifierLocalMap) {
                                            if (modifierLocalConsumer.keys.contains(modifierLocal)) {
                                                result.add(modifier);
                                            }
                                        }
                                    }
                                    // A matching provider ends this branch: it jumps back to the
                                    // stack without queueing the children of nodeItem.
                                    if (modifier.getProvider().matches(modifierLocal)) continue outer;
                                }
                            } else if ((self.aggregateChildKindSet & 32) != 0 && (self instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) self;
                                ModifierNodeItem delegate = delegatingNode.delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.aggregateChildKindSet & 32) != 0) {
                                        count++;
                                        // The first matching delegate is followed directly in
                                        // self. From the second on, self and every later match go
                                        // to the delegates stack.
                                        if (count == 1) {
                                            self = delegate;
                                        } else {
                                            if (delegates == null) {
                                                delegates = new NodeStack(new ModifierNodeItem[16]);
                                            }
                                            if (self != null) {
                                                delegates.add(self);
                                                // Cleared so self is pushed only once, even with
                                                // three or more matches.
                                                self = null;
                                            }
                                            delegates.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) continue;
                            }
                            // The inner loop ends once this yields null.
                            self = ComposeFocusHelper.popNode(delegates);
                        }
                    }
                }
            }
            ComposeFocusHelper.collectChildren(nodesToVisit, nodeItem);
        }
    }

    /**
     * While scheduled stays true, later calls do nothing, so only one update is queued.
     */
    public void scheduleUpdate() {
        if (scheduled == false) {
            scheduled = true;
            Invalidation invalidation = new Invalidation(this, 11);
            // indexOf compares with equals, so an equal Invalidation already queued is not added
            // twice.
            if (owner.pendingActions.indexOf(invalidation) < 0) {
                owner.pendingActions.add(invalidation);
            }
        }
    }
}
