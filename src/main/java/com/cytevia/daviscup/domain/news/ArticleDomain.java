/*
 * Holds one news article's title, description, image and link URLs, author and publication date as
 * plain strings, and turns the date into a display form on request. The fields are set only in the
 * constructor and only read afterwards, so deepCopy builds a new instance from the same six values
 * and returns null for null input.
 */
package com.cytevia.daviscup.domain.news;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ArticleDomain implements Serializable {
    private String title;
    private String description;
    private String photoUrl;
    private String articleUrl;
    private String author;
    private String pubDate;

    public ArticleDomain(String title, String description, String photoUrl, String articleUrl,
                         String author, String pubDate) {
        this.title = title;
        this.description = description;
        this.photoUrl = photoUrl;
        this.articleUrl = articleUrl;
        this.author = author;
        this.pubDate = pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getPubDate() {
        return pubDate;
    }

    /**
     * Parses pubDate with an English-locale pattern that ends in a literal GMT, then reformats it
     * as two-digit day, full month name and four-digit year in the device locale. Because GMT is
     * matched as plain text, parsing and formatting both use the device time zone, so the day
     * printed is the day in the string. Null, empty or unparsable input gives an empty string, and
     * a parse failure is only logged.
     */
    public String getPubDateFormated() {
        String formatedDate = "";

        if (!TextUtils.isEmpty(pubDate)) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
            SimpleDateFormat outputSdf = new SimpleDateFormat("dd MMMM yyyy");
            try {
                cal.setTime(sdf.parse(pubDate));
                formatedDate = outputSdf.format(cal.getTime());
            } catch (ParseException e) {
                formatedDate = "";
                e.printStackTrace();
            }
        } else {
            formatedDate = "";
        }

        return formatedDate;
    }

    public static ArticleDomain deepCopy(ArticleDomain news) {
        return news == null ? null : new ArticleDomain(news.title, news.description,
                news.photoUrl, news.articleUrl, news.author, news.pubDate);
    }
}
