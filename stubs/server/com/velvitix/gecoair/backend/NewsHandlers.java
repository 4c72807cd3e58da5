package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.news.ActuNewsSummary;
import com.velvitix.gecoair.model.news.NewsElement;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). News from the news data file (news.json), in
 * the user's language or else in English, latest first.
 */
final class NewsHandlers {

    /** news.json: the news items, each with its publication time. */
    static final class News {
        List<Item> items;
    }

    static final class Item extends NewsElement {
        String published;
    }

    /** The language of the UserDataV3Request the app sends. */
    private static final class Request {
        String language;
    }

    /** Language of the news shown to users of a language none is written in. */
    private static final String FALLBACK_LANGUAGE = "en";

    private final News news;

    NewsHandlers(BackendServer server) {
        news = server.data.read("news.json", News.class);
        server.route("POST", ApiEndpoints.NEWS, this::news);
    }

    /** Whether news came out since the user last read them. */
    static boolean novelty(News news, Account account) {
        long readS = Extras.of(account).newsReadS;
        return news.items.stream().anyMatch(item -> Instant.parse(item.published).getEpochSecond() > readS);
    }

    private Object news(Call call) throws ApiException {
        Request request = call.body(Request.class);
        String language = news.items.stream().anyMatch(item -> item.language.equals(request.language))
                ? request.language : FALLBACK_LANGUAGE;
        ActuNewsSummary summary = new ActuNewsSummary();
        summary.newsDataList = news.items.stream().filter(item -> item.language.equals(language))
                .sorted(Comparator.comparing((Item item) -> Instant.parse(item.published)).reversed())
                .collect(Collectors.toList());
        Extras.of(call.account()).newsReadS = Instant.now().getEpochSecond();
        return summary;
    }
}
