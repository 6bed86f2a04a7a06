/*
 * Read-only Gson model: each field is filled from the JSON key named in its annotation and exposed
 * only through a getter, with no setters. All values stay as the server sends them, times and
 * colour included, so any parsing happens in the code that reads them. A key missing from the
 * answer leaves its field null.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The detail of one class of "class": times, colour, texts, teachers, documents and the
 * member's justification when absent.
 */
public class ClassDetail {
    /**
     * dia, inicio and fim are kept as text in the server's format.
     */
    @SerializedName("dia")
    @Expose
    private String dia;
    @SerializedName("inicio")
    @Expose
    private String inicio;
    @SerializedName("fim")
    @Expose
    private String fim;
    /**
     * The colour is kept as a string, and callers must parse it themselves.
     */
    @SerializedName("cor")
    @Expose
    private String cor;
    @SerializedName("modalidade")
    @Expose
    private String modalidade;
    @SerializedName("turma")
    @Expose
    private String turma;
    @SerializedName("texto1")
    @Expose
    private String texto1;
    @SerializedName("texto2")
    @Expose
    private String texto2;
    @SerializedName("presenca")
    @Expose
    private String presenca;
    @SerializedName("sumario")
    @Expose
    private String sumario;
    @SerializedName("sumario_individual")
    @Expose
    private String sumarioIndividual;
    @SerializedName("observacoes")
    @Expose
    private String observacoes;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Null when the server sends no justification.
     */
    @SerializedName("justificacao")
    @Expose
    private Justificacao justificacao;
    /**
     * Both lists are null rather than empty when their key is missing. Their getters return the
     * same list, not a copy.
     */
    @SerializedName("professores")
    @Expose
    private List<Professor> professores;
    @SerializedName("documentos")
    @Expose
    private List<Documento> documentos;

    public String getDia() {
        return dia;
    }

    public String getInicio() {
        return inicio;
    }

    public String getFim() {
        return fim;
    }

    public String getCor() {
        return cor;
    }

    public String getModalidade() {
        return modalidade;
    }

    public String getTurma() {
        return turma;
    }

    public String getTexto1() {
        return texto1;
    }

    public String getTexto2() {
        return texto2;
    }

    public String getPresenca() {
        return presenca;
    }

    public String getSumario() {
        return sumario;
    }

    public String getSumarioIndividual() {
        return sumarioIndividual;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public String getLink() {
        return link;
    }

    public Justificacao getJustificacao() {
        return justificacao;
    }

    public List<Professor> getProfessores() {
        return professores;
    }

    public List<Documento> getDocumentos() {
        return documentos;
    }
}
