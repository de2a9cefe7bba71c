/*
 * Mutable holder for one tracking event's four string fields; getExtra serializes two of them.
 */
package com.zenvevan.shoppingguide.util.stat.event.track;

/**
 * 统计事件：事件类型、元素id、元素名、页面类型
 */
public class EventBuilder {
    private String eventType;
    private String elementId;
    private String elementName;
    private String pageType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /*** 事件附加信息 ***/
    public String getExtra() {
        // Built by concatenation with no escaping: type "click" and page "home" give
        // {"event_type":"click","page_type":"home"}, and an unset field becomes "null" inside the
        // quotes.
        return "{\"event_type\":\"" + eventType + "\",\"page_type\":\"" + pageType + "\"}";
    }
}
