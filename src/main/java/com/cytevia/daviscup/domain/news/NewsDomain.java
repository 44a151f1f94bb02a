/*
 * Collects articles in an ordered list that is created on the first addArticle call, so getNews
 * returns null until an article is added or a list is passed in.
 */
package com.cytevia.daviscup.domain.news;

import java.util.ArrayList;

public class NewsDomain{
    private ArrayList<ArticleDomain> news;

    public NewsDomain() {

    }

    public NewsDomain(ArrayList<ArticleDomain> news) {
        this.news = news;
    }

    public void addArticle(ArticleDomain article) {
        if (news == null) {
            news = new ArrayList();
        }
        news.add(article);
    }


    public ArrayList<ArticleDomain> getNews() {
        return news;
    }

    /**
     * Returns null for a missing or empty list and for any position below zero or at or past the
     * end.
     */
    public ArticleDomain getArticle(int position) {
        return news != null && news.size() > 0 && position < news.size() && position >= 0 ? news.get(position) : null;
    }
}
