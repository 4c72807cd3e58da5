/*
 * Callback that receives suggestion texts from a filter, or null when there are none.
 */
package com.velvitix.gecoair.view.fragment.weather;

import java.util.List;

public interface SuggestionListener {
    void onSuggestions(List<String> suggestions);
}
