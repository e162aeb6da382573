/*
 * Stores a NoticeMarker in a public field that is not final and so can be reassigned.
 */
package app.data.news;

import app.marker.notice.NoticeMarker;

public class NewsHolder {

    public NoticeMarker newsSource;
    public NewsHolder(NoticeMarker newsSource) {
        this.newsSource = newsSource;
    }
}
