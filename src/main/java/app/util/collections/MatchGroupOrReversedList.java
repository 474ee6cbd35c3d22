/*
 * Read-only list whose size and elements are fetched from the source on every call rather than
 * copied, so the view follows later changes in it. In match mode, searches accept only strings,
 * and in reversed mode, iteration uses ReversedListIterator. All other behaviour is inherited from
 * AbstractReadOnlyList.
 */
package app.util.collections;

import app.iterators.ReversedListIterator;
import app.lists.AbstractReadOnlyList;
import app.lists.ListExtensions;
import kotlin.ranges.IntRange;
import app.text.StringBuilders;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// kind 0 exposes the groups of a regex match, kind 1 is a reversed view of a list
public final class MatchGroupOrReversedList extends AbstractReadOnlyList {
    public final int kind;
    public final Object source;

    @Override
    public ListIterator listIterator() {
        switch (this.kind) {
            case 1:
                // Iteration starts at position 0 of the reversed view, which is the source's last
                // element.
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, index);
            default:
                return super.listIterator(index);
        }
    }

    public MatchGroupOrReversedList(Object source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Counts group 0 as well as groupCount, so a count of 2 gives size 3, with indices
                // 0 to 2.
                return ((MatcherResult) this.source).matcher.groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                // Elements in this mode are always strings, so a non-string is rejected without
                // scanning.
                return !(element instanceof String) ? false : super.contains(element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            case 0:
                {
                    String group = ((MatcherResult) this.source).matcher.group(index);
                    // A null group is returned as an empty string, so every element here is a
                    // non-null String.
                    return group == null ? "" : group;
                }
            default:
                {
                    // The explicit check makes the error name the caller's index and the valid
                    // range of this view, instead of letting the source fail on a mirrored index.
                    // For an empty source, no index passes.
                    if (index < 0 || index > ListExtensions.lastIndex(this)) {
                        throw new IndexOutOfBoundsException(StringBuilders.of(index, "Element index ", " must be in range [")
                                .append(new IntRange(0, ListExtensions.lastIndex(this))).append("].").toString());
                    }
                    // Mirrors the position: with lastIndex 3, index 0 reads source position 3 and
                    // index 1 reads position 2.
                    int reversedIndex = ListExtensions.lastIndex(this) - index;
                    return ((List) this.source).get(reversedIndex);
                }
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.kind) {
            case 0:
                // Uses the same string-only shortcut as contains, so a non-string gives -1 without
                // scanning.
                return !(element instanceof String) ? -1 : super.indexOf(element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1:
                // Plain iteration also walks the source back to front, in line with get.
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.kind) {
            case 0:
                // Non-strings give -1 at once, matching indexOf.
                return !(element instanceof String) ? -1 : super.lastIndexOf(element);
            default:
                return super.lastIndexOf(element);
        }
    }
}
