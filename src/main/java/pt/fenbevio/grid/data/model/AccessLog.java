package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pass through the entrance of "accesslog"; direction is "Entrada" or an exit.
 */
public class AccessLog {
    /**
     * date and hora stay as the server's strings; the timestamp combines them.
     */
    @SerializedName("data")
    @Expose
    private String date;
    @SerializedName("hora")
    @Expose
    private String hora;
    @SerializedName("sentido")
    @Expose
    private String direction;

    /**
     * Not read from JSON; set from date and hora before sorting.
     */
    private long timestamp;

    public String getDate() {
        return date;
    }

    public String getHora() {
        return hora;
    }

    public String getDirection() {
        return direction;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Set this before sorting; an unset timestamp stays 0.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
