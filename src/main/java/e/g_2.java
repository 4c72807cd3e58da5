/*
 * Holds an immutable, serializable pair of values of any two types, either of which may be null. c
 * and a both return the first value, and d and b both return the second. Equality compares both
 * values null-safely. The hash is 31 times the first value's hash plus the second's, with null
 * counting as 0, and toString renders (first, second).
 */
package e;

import java.io.Serializable;

public final class g_2<A, B> implements Serializable {
    private final A g;
    private final B h;

    public final A c() {
        return this.g;
    }

    public final B d() {
        return this.h;
    }

    public g_2(A first, B second) {
        this.g = first;
        this.h = second;
    }

    public final A a() {
        return this.g;
    }

    public final B b() {
        return this.h;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(');
        stringBuilder.append(this.g);
        stringBuilder.append(", ");
        stringBuilder.append(this.h);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof g_2) {
                g_2 pair = (g_2) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.g, pair.g) && kotlin.jvm.internal.Intrinsics.areEqual(this.h, pair.h)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        A firstValue = this.g;
        int secondHash = 0;
        // For a first hash of 2 and a second hash of 5, this gives 2 * 31 + 5 = 67.
        int hashCode = (firstValue != null ? firstValue.hashCode() : 0) * 31;
        B secondValue = this.h;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        return hashCode + secondHash;
    }
}
