/*
 * Read-only Kotlin AbstractList with random access, backed by a copy of the given list taken at
 * construction.
 */
package app.grpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class ImmutableList extends AbstractList implements RandomAccess, Serializable {
    public final ArrayList items;

    public ImmutableList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Because of this copy, later changes to the passed list do not show through this one.
        this.items = new ArrayList(list);
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public final Object[] toArray() {
        return this.items.toArray(new Object[0]);
    }
}
