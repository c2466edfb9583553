/*
 * Holds one settings row as fixed values given to a constructor, with no setters.
 * PersonalTitleListAdapter reads the icon and arrow as drawable resource ids, and the event value
 * decides whether the row is a blank spacer.
 */
package com.example.kstxservice.entity;

/**
 * A row of a settings list: icon, title, optional message, arrow and the event its click runs.
 */
public class PersonalListTitle {
    //空白项，不响应点击
    public static final int BlankView = -1;

    private int icon;
    private String title;
    private String msg;
    private int arrow;
    /**
     * Compared with BlankView when the row is bound.
     */
    private int event;

    public PersonalListTitle(int icon, String title, int arrow, int event) {
        // Rows built this way have a null message.
        this(icon, title, null, arrow, event);
    }

    public PersonalListTitle(int icon, String title, String msg, int arrow, int event) {
        this.icon = icon;
        this.title = title;
        this.msg = msg;
        this.arrow = arrow;
        this.event = event;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getArrow() {
        return arrow;
    }

    public int getEvent() {
        return event;
    }
}
