/*
 * Represents a three-part version number whose parts must each lie in 0..255. The constructor
 * packs them into one int as major << 16 plus minor << 8 plus patch. That packed value alone
 * decides ordering, equality and the hash code, while toString prints the parts as
 * major.minor.patch. The constant g is 1.3.72, which packs to 65536 + 768 + 72 = 66376.
 */
package e;

public final class b_2 implements Comparable<b_2> {
    /**
     * Packed form, at most 255*65536 + 255*256 + 255 = 16777215, so it is never negative.
     */
    private final int i;
    private final int j;
    private final int k;
    private final int l;

    /**
     * An instance of the nested a_2 class, which has no members besides its constructors.
     */
    public static final a_2 h = new a_2(null);
    public static final b_2 g = new b_2(1, 3, 72);

    /**
     * Rejects any part outside 0..255, because a larger part would spill into the neighbouring
     * eight bits; for example, 1.256.0 throws IllegalArgumentException.
     */
    private final int c(int major, int minor, int patch) {
        boolean inRange = false;
        if (major >= 0 && 255 >= major) {
            if (minor >= 0 && 255 >= minor) {
                if (patch >= 0 && 255 >= patch) {
                    inRange = true;
                }
            }
        }
        if (!inRange) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Version components are out of range: ");
            stringBuilder.append(major);
            stringBuilder.append('.');
            stringBuilder.append(minor);
            stringBuilder.append('.');
            stringBuilder.append(patch);
            throw new IllegalArgumentException(stringBuilder.toString().toString());
        }
        return (major << 16) + (minor << 8) + patch;
    }

    public b_2(int major, int minor, int patch) {
        this.j = major;
        this.k = minor;
        this.l = patch;
        this.i = c(this.j, this.k, this.l);
    }

    public int compareTo(b_2 other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow because both packed values lie between 0 and 16777215;
        // 1.3.72 against 1.4.0 gives 66376 - 66560 = -184.
        return this.i - other.i;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof b_2)) {
            // Any other type becomes null, so the null check below returns false.
            o = null;
        }
        b_2 version = (b_2) o;
        if (version == null) {
            return false;
        }
        if (this.i != version.i) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        return this.i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.j);
        stringBuilder.append('.');
        stringBuilder.append(this.k);
        stringBuilder.append('.');
        stringBuilder.append(this.l);
        return stringBuilder.toString();
    }

    public static final class a_2 {
        private a_2() {
        }

        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
