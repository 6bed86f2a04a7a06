/*
 * Gson model of a user profile: email, photo, name and phone strings plus three notification
 * flags, each read from the JSON key of the same name. It also carries a TABLE name constant and
 * an id field that no JSON key feeds, and otherwise only holds values.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Perfil {

    public final static String TABLE = "Perfil";

    private int id = 1;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("foto")
    @Expose
    private String foto;
    @SerializedName("nome")
    @Expose
    private String nome;
    /**
     * The three flags are boxed Boolean, so each is null, not false, when its key is missing, and
     * unboxing a null one into a boolean throws NullPointerException.
     */
    @SerializedName("notificacao1")
    @Expose
    private Boolean notificacao1;
    @SerializedName("notificacao2")
    @Expose
    private Boolean notificacao2;
    @SerializedName("notificacao3")
    @Expose
    private Boolean notificacao3;
    @SerializedName("telemovel")
    @Expose
    private String telemovel;

    public String getEmail() {
        return email;
    }

    public String getFoto() {
        return foto;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public Boolean getNotificacao1() {
        return notificacao1;
    }

    public Boolean getNotificacao2() {
        return notificacao2;
    }

    public Boolean getNotificacao3() {
        return notificacao3;
    }

    public String getTelemovel() {
        return telemovel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNotificacao1(Boolean notificacao1) {
        this.notificacao1 = notificacao1;
    }

    public void setNotificacao2(Boolean notificacao2) {
        this.notificacao2 = notificacao2;
    }

    public void setNotificacao3(Boolean notificacao3) {
        this.notificacao3 = notificacao3;
    }

    public void setTelemovel(String telemovel) {
        this.telemovel = telemovel;
    }

}
