/*
 * Gson wrapper holding a single OcorrenciaView read from the JSON key ocorrencia_view;
 * getOcorrenciaView returns null when that key is absent.
 */
package pt.fenbevio.grid.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ocorrencia {

    @SerializedName("ocorrencia_view")
    @Expose
    private OcorrenciaView ocorrenciaView;

    public OcorrenciaView getOcorrenciaView() {
        return ocorrenciaView;
    }

    public void setOcorrenciaView(OcorrenciaView ocorrenciaView) {
        this.ocorrenciaView = ocorrenciaView;
    }

}
