/*
 * Gives static access to one instance of each data implementation. Each instance sits in its own
 * holder class. It is created only when its getter is first called, and class initialization makes
 * that creation happen once, even across threads.
 */
package com.cytevia.daviscup.data;

/**
 * This class is coordinator for access to some data. It holds
 * the single instances of the underlying Data-classes.
 */
public class DataManager {
    public static CommonData getCommonData() { return CommonDataHolder.INSTANCE; }
    public static ScoresData getScoresData() { return ScoresDataHolder.INSTANCE; }
    public static NewsData getNewsData() { return NewsDataHolder.INSTANCE; }
    public static GalleryData getGalleryData() { return GalleryDataHolder.INSTANCE;}
    public static RankingData getRankingData() { return RankingDataHolder.INSTANCE;}

    static class ScoresDataHolder {
        /**
         * Scores are served by ScoresNewDataImpl behind the ScoresData interface.
         */
        static final ScoresData INSTANCE = new ScoresNewDataImpl();
    }
    static class NewsDataHolder {static final NewsData INSTANCE = new NewsDataImpl();}
    static class CommonDataHolder {static final CommonData INSTANCE = new CommonDataImpl();}
    static class GalleryDataHolder {static final GalleryData INSTANCE = new GalleryDataImpl();}
    static class RankingDataHolder {static final RankingData INSTANCE = new RankingDataImpl();}
}
