// Stand-in for Minecraft's NonNullList: a fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Only withSize builds a list here. Minecraft's class also offers create and of.
 */
public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> lijst;

    private NonNullList(List<E> lijst) {
        this.lijst = lijst;
    }

    public static <E> NonNullList<E> withSize(int grootte, E standaard) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(grootte, Objects.requireNonNull(standaard))));
    }

    @Override
    public E get(int i) {
        return lijst.get(i);
    }

    @Override
    public E set(int i, E waarde) {
        return lijst.set(i, Objects.requireNonNull(waarde));
    }

    @Override
    public void add(int i, E waarde) {
        lijst.add(i, Objects.requireNonNull(waarde));
    }

    @Override
    public int size() {
        return lijst.size();
    }
}
