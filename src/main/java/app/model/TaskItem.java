/*
 * Holds one task entry as a plain mutable object with title, content, summary and sort order.
 * Setters return this so they can be chained.
 */
package app.model;

public class TaskItem {
    String title;
    String content;
    String summary;
    /**
     * Boxed, so an unset order stays null; callers that unbox it must check for null first.
     */
    Integer sortOrder;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public TaskItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public TaskItem setContent(String content) {
        this.content = content;
        return this;
    }

    public TaskItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public TaskItem setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }
}
