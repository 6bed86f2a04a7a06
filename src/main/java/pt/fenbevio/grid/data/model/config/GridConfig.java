/*
 * Collects the menu sections described by a grid_config JSON object, one MenuGroup per section key
 * plus a whatsapp_number string, on top of whatever BaseResponse contributes. There are no
 * setters, so the fields are filled only by Gson's reflective parsing. Any section whose key is
 * missing stays null, and callers of each getter must handle that case.
 */
package pt.fenbevio.grid.data.model.config;

import pt.fenbevio.grid.data.model.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GridConfig extends BaseResponse {
    @SerializedName("more_options")
    @Expose
    private MenuGroup moreOptions;

    /**
     * Parsed as the subclass so that its three filter labels are read along with the common group
     * fields.
     */
    @SerializedName("school_calendar")
    @Expose
    private MenuGroupSchoolCalendar schoolCalendar;

    @SerializedName("webview")
    @Expose
    private MenuGroup webview;

    /**
     * Read from the JSON key "reservas"; the field name plays no part in the mapping.
     */
    @SerializedName("reservas")
    @Expose
    private MenuGroup bookings;

    @SerializedName("activities")
    @Expose
    private MenuGroup activities;

    @SerializedName("social")
    @Expose
    private MenuGroup social;

    @SerializedName("training")
    @Expose
    private MenuGroup training;

    @SerializedName("chat")
    @Expose
    private MenuGroup chat;

    @SerializedName("profile")
    @Expose
    private MenuGroup profile;

    @SerializedName("access_log")
    @Expose
    private MenuGroup accessLog;

    @SerializedName("dashboard")
    @Expose
    private MenuGroup dashboard;

    @SerializedName("whatsapp_number")
    @Expose
    private String whatsappNumber;

    public MenuGroup getAccessLog() {
        return accessLog;
    }

    public MenuGroup getActivities() {
        return activities;
    }

    public MenuGroup getBookings() {
        return bookings;
    }

    public MenuGroup getDashboard() {
        return dashboard;
    }

    public MenuGroup getChat() {
        return chat;
    }

    public MenuGroup getMoreOptions() {
        return moreOptions;
    }

    public MenuGroup getProfile() {
        return profile;
    }

    public MenuGroupSchoolCalendar getSchoolCalendar() {
        return schoolCalendar;
    }

    /**
     * Returns the group parsed from the "social" key.
     */
    public MenuGroup getSocials() {
        return social;
    }

    public MenuGroup getTraining() {
        return training;
    }

    public MenuGroup getWebview() {
        return webview;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }
}
