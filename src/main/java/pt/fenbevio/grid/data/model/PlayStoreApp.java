/*
 * Immutable Parcelable description of an external app offered for install: an icon URL, a display
 * name and a store page link. Instances come only from the static factories, each of which builds
 * a new object from three fixed strings, or from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor use the same iconUrl, appName, link order. There is no equals override, so
 * two calls to the same factory give objects that compare unequal, and telling entries apart means
 * comparing getLink.
 */
package pt.fenbevio.grid.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayStoreApp implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the protected constructor and allocates typed
     * arrays; Android looks up this public static field by name when unparcelling.
     */
    public static final Creator<PlayStoreApp> CREATOR =
            new Creator<PlayStoreApp>() {
                @Override
                public PlayStoreApp createFromParcel(Parcel source) {
                    return new PlayStoreApp(source);
                }

                @Override
                public PlayStoreApp[] newArray(int size) {
                    return new PlayStoreApp[size];
                }
            };
    /**
     * Final and assigned only in the constructors, so an instance never changes after creation.
     */
    private final String iconUrl;
    private final String appName;
    private final String link;

    /**
     * Reads iconUrl, appName and link in the order writeToParcel writes them.
     */
    protected PlayStoreApp(Parcel in) {
        this.iconUrl = in.readString();
        this.appName = in.readString();
        this.link = in.readString();
    }

    /**
     * The second argument is the display name stored in appName.
     */
    private PlayStoreApp(String iconUrl, String appName, String link) {
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.link = link;
    }

    /**
     * Like every factory below, this allocates a new instance on each call from three literals: an
     * icon URL split across two concatenated pieces, the display name, and a store details link
     * whose id query parameter names the package.
     */
    public static PlayStoreApp adobePdfViewer() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/oUukRV8x9WR5J68u9pAxzbDoesBqT3lvdsEip" +
                "-c0RnsNnO9f-qcqmddWzl6AFuYDMbA=s360-rw",
                "Adobe Acrobat Reader",
                "https://play.google.com/store/apps/details?id=com.adobe.reader");
    }

    /**
     * This factory and winZip return the same display name, so appName alone does not tell their
     * entries apart; their links differ.
     */
    public static PlayStoreApp b1Archiver() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/G7Wynm1Rl77K80Uj3zc2ThPINmTqEB97smpp" +
                "Ui76hn-kpI3fAxqsko6Cy7x7ls4uhhc=s360-rw",
                "WinZip",
                "https://play.google.com/store/apps/details?id=org.b1.android.archiver");
    }

    public static PlayStoreApp googleDocs() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/NNP08MjBoIrYbgiTnUsaNepMh6QhH0Uq" +
                "HSUtbEJEIBPfogcx27X-KkwUU94yL8lw_A=s360-rw",
                "Google Docs",
                "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.docs");
    }

    public static PlayStoreApp googlePdfViewer() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/u9ofV9e2diX3giScuXT46B4A0vxFw8tj" +
                "5NzHQJVAqAKwL5b_o8CHnO-qiZZIZYHlTg=s360-rw",
                "Google PDF Viewer",
                "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer");
    }

    public static PlayStoreApp googleSheets() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/RYEyviCFtwVsRHolYDHbnuDf6s9FEttJmPT" +
                "-6W0ZY0xYwcmEQsG5glDV-h2afrNIFnB_=s360-rw",
                "Google Sheets",
                "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets");
    }

    public static PlayStoreApp googleSlides() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/9BPFkLP1jfXPnjLB-usfOHUHD8L-ZziPN" +
                "_MmdWxrV_tIfyYEe1ch169XagaDzBmq0w=s360-rw",
                "Google Slides",
                "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides");
    }

    public static PlayStoreApp msOfficeOffice() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/D6XDCje7pB0nNP1sOZkwD-tXkV0_As3ni2" +
                "1us5yZ71_sy0FTWv1s_MQBe1JUnHlgE94=s360-rw",
                "Microsoft Office",
                "https://play.google.com/store/apps/details?id=com.microsoft.office.officehubrow");
    }

    public static PlayStoreApp mxPlayer() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/e_rNLzyR9i3wwy8BwEsIS4uz0fFu29p5Ro" +
                "XoNZt2L0Ef7cJ2QhAcw1x_K51A19HpzQ=s360-rw",
                "MX player",
                "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad");
    }

    public static PlayStoreApp officeSuite() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/Wb85lujqAwU6wKQcyAdFU6r4o9m1ag" +
                "4ZDYfa-3CLg5hTql4S05sHbdHYjtRzqJk9jng=s360-rw",
                "OfficeSuite",
                "https://play.google.com/store/apps/details?id=com.mobisystems.office");
    }

    public static PlayStoreApp polarisOffice() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/nCB498hBglRwIDUn_UwSLXcdLv1S-q" +
                "69mbwd5vBnU-S77y5VLvb1_xIJfeLeGYGiDQfq=s360-rw",
                "Polaris Office",
                "https://play.google.com/store/apps/details?id=com.infraware.office.link");
    }

    public static PlayStoreApp quickEditText() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/2J9B4DrmLOY1P_7hwVrl-9vJHoxNybCf" +
                "XHv-b7gdRT5s28oIBK6Q10eug0l8WLMGzxs=s360-rw",
                "QuickEdit Text Editor",
                "https://play.google.com/store/apps/details?id=com.rhmsoft.edit");
    }

    public static PlayStoreApp rar() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/bTV0yJmaQGeMCeT3iV1u4j5Zmzhfz4he_" +
                "KjnxC2kRu5xd6D7-N3lP1z5ADNEh_sSeEN2=s360-rw",
                "Rar",
                "https://play.google.com/store/apps/details?id=com.rarlab.rar");
    }

    public static PlayStoreApp turboEditor() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/sR3eSEEEf5NHwTY2tPWaQRQzWSZhrljD9" +
                "7tDDr2pbiLxBsDBH_uKJdhuWsSxH6FPLg=s360-rw",
                "Turbo editor",
                "https://play.google.com/store/apps/details?id=com.maskyn.fileeditor");
    }

    public static PlayStoreApp vlc() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/nPnJc260PPoupBe-DcVQ-MNr6149dphd" +
                "EoEAN-C9xwgctpVXbwsuyon_jEZ3uPWWYQ=s360-rw",
                "VLC for Android",
                "https://play.google.com/store/apps/details?id=org.videolan.vlc");
    }

    public static PlayStoreApp winZip() {
        return new PlayStoreApp("https://lh3.googleusercontent.com/_9DBAs9OUW4gZXLAK210lcIrx4vhtPDq" +
                "miN44yUiR8viBxzB0jlQjmwygO_q7kE9YZU=s360-rw",
                "WinZip",
                "https://play.google.com/store/apps/details?id=com.winzip.android");
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The store details link, which differs between every factory, unlike appName.
     */
    public String getLink() {
        return link;
    }

    /**
     * Write order iconUrl, appName, link must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeString(this.appName);
        dest.writeString(this.link);
    }
}
