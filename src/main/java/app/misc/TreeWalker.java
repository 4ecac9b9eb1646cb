/*
 * Walks a ChannelItem subtree depth first without recursion or an explicit stack, using
 * first-child, next-sibling and parent links. The visitor gets enter for each node on the way down
 * and exit on the way back up, along with the node's depth relative to the start. A small lookup
 * maps zero-based indexes to one-based values.
 */
package app.misc;

import com.google.android.gms.internal.measurement.zzpt;

import java.util.List;

import node.ChannelItem;

import provider.ChatApi;
import provider.SourceContainerViewHolder;

import visitor.TouchListenerHolder;

public final class TreeWalker implements SourceContainerViewHolder
{
    public static final TreeWalker INSTANCE;

    static {
        INSTANCE = new TreeWalker();
    }

    // Depth-first walk calling enter on the way down and exit on the way back up
    public static final void traverse(final TouchListenerHolder visitor, final ChannelItem channelItem) {
        // Depth below the start node; the start node itself is depth 0.
        int i = 0;
        ChannelItem t;
        for (ChannelItem channelItem2 = channelItem; channelItem2 != null; channelItem2 = t) {
            visitor.enter(channelItem2, i);
            if (channelItem2.childCount() > 0) {
                t = channelItem2.childAt(0);
                ++i;
            }
            else {
                // Climbs while the current node has no next sibling and exits each node passed.
                // The depth test stops the climb at the start node, so the walk never rises above
                // it.
                while (channelItem2.nextSibling() == null && i > 0) {
                    visitor.exit(channelItem2, i);
                    channelItem2 = channelItem2.parent;
                    --i;
                }
                visitor.exit(channelItem2, i);
                // After the start node is exited the walk ends, so the start node's own siblings
                // are never visited. For a root with leaf children A and B, the calls are enter
                // root 0, enter A 1, exit A 1, enter B 1, exit B 1, exit root 0.
                if (channelItem2 == channelItem) {
                    break;
                }
                t = channelItem2.nextSibling();
            }
        }
    }

    // Returns the 1-based value whose zero-based index matches, or 1 when none does
    public static int valueForIndex(final int index) {
        final int[] values = { 1, 2, 3 };
        for (int i = 0; i < 3; i++) {
            final int value = values[i];
            final int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            // For example, index 2 returns 3, while index 5 or -1 matches nothing and falls
            // through to 1.
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    @Override
    public Object get() {
        final List entries = ChatApi.entries;
        return zzpt.zzc();
    }
}
