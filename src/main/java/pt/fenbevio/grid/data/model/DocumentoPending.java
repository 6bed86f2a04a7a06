package pt.fenbevio.grid.data.model;

import android.net.Uri;

/**
 * A document of a justification being written: either one already on the server (uploaded) or a
 * local file still to be sent, with the thumbnail to show for it.
 */
public class DocumentoPending {
    private Documento documento;
    private Uri fileUri;
    private Uri thumbUri;

    /**
     * A document already on the server has no local file or thumbnail; both stay null.
     */
    public DocumentoPending(Documento documento) {
        this.documento = documento;
    }

    /**
     * A picked image is its own thumbnail.
     */
    public DocumentoPending(Uri fileUri) {
        // A picked image is used unchanged as its own preview.
        this(fileUri, fileUri);
    }

    public DocumentoPending(Uri fileUri, Uri thumbUri) {
        this.fileUri = fileUri;
        this.thumbUri = thumbUri;
    }

    /**
     * True only for server documents; local ones return null from getDocumento.
     */
    public boolean isUploaded() {
        return documento != null;
    }

    public Documento getDocumento() {
        return documento;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }
}
