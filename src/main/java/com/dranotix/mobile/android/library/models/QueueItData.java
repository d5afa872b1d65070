package com.dranotix.mobile.android.library.models;

/**
 * The data layer of a queue page (the page's JSON read into this shape): the page's name and the
 * event's attributes, used to track the queue page view.
 */
public class QueueItData {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {
        private PageInfo pageInfo;
        private Attributes attributes;

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }
    }

    public static class PageInfo {
        private String pageName;

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }
    }

    public static class Attributes {
        /**
         * "true" or "false", as the page gives it.
         */
        private String eventResaleEligible;

        public String getEventResaleEligible() {
            return eventResaleEligible;
        }

        public void setEventResaleEligible(String eventResaleEligible) {
            this.eventResaleEligible = eventResaleEligible;
        }
    }
}
