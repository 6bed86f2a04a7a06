/*
 * Holds one item of an activity: the image, text and link read by Gson, plus the key of its
 * parent. The setters let stored rows be rebuilt field by field.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * activity_fk is not in the JSON; it is set to the owning Activity's description before storage.
 */
public class ActivityItem {

    public static final String TABLE = "ActivityItem";

    /**
     * Carries no Gson annotations and stays null until setActivity_fk is called, so an item read
     * straight from JSON has no parent key.
     */
    private String activity_fk;
    @SerializedName("imagem")
    @Expose
    private String imagem;
    @SerializedName("texto")
    @Expose
    private String texto;
    @SerializedName("link")
    @Expose
    private String link;

    public String getActivity_fk() {
        return activity_fk;
    }

    public String getImagem() {
        return imagem;
    }

    public String getLink() {
        return link;
    }

    public String getTexto() {
        return texto;
    }

    public void setActivity_fk(String activity_fk) {
        this.activity_fk = activity_fk;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

}
