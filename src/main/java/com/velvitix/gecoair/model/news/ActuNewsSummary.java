/*
 * Holds the list of news elements that make up one news summary.
 */
package com.velvitix.gecoair.model.news;

import java.util.List;

public class ActuNewsSummary {

    public List<NewsElement> newsDataList;
}
