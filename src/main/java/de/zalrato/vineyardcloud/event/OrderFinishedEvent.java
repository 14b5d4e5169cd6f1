/*
 * Carries a comment type for a finished order and, optionally, the last finished site.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.restclient.model.Site;

public class OrderFinishedEvent {
    private CommentTypeEnum commentTypeEnum;
    private Site lastFinishedSite;

    /**
     * Leaves lastFinishedSite null, so getLastFinishedSite returns null and receivers must handle
     * a missing site.
     */
    public OrderFinishedEvent(CommentTypeEnum commentTypeEnum) {
        this.commentTypeEnum = commentTypeEnum;
    }

    public OrderFinishedEvent(CommentTypeEnum commentTypeEnum, Site lastFinishedSite) {
        this.commentTypeEnum = commentTypeEnum;
        this.lastFinishedSite = lastFinishedSite;
    }

    public CommentTypeEnum getCommentTypeEnum() {
        return commentTypeEnum;
    }

    public Site getLastFinishedSite() {
        return lastFinishedSite;
    }
}
