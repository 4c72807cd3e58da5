/*
 * Plain data holder for one news item, with public string fields filled directly and a no-argument
 * constructor.
 */
package com.velvitix.gecoair.model.news;

public class NewsElement {

    public String id;
    public String language;
    public String title;
    public String preview;
    public String image;
    public String source;
    public String url;

    public NewsElement() {
    }
}
