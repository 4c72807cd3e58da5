// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness.fence;

/**
 * A fence condition, kept as the text of its definition (e.g. "and(starting(0), during(0))").
 */
public class AwarenessFence {
    private final String definition;

    AwarenessFence(String definition) {
        this.definition = definition;
    }

    public static AwarenessFence and(AwarenessFence... fences) {
        StringBuilder definition = new StringBuilder("and(");
        for (int i = 0; i < fences.length; i++) {
            definition.append(i == 0 ? "" : ", ").append(fences[i]);
        }
        return new AwarenessFence(definition.append(')').toString());
    }

    @Override
    public String toString() {
        return definition;
    }
}
