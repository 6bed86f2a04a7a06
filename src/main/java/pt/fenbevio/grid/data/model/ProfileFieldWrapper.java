/*
 * Generic holder that pairs a value of any type with an API method name string and an optional
 * key.
 */
package pt.fenbevio.grid.data.model;

public class ProfileFieldWrapper<T> {

    private String apiMethod;
    private T data;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String key;

    public ProfileFieldWrapper(T data, String apiMethod) {
        this.data = data;
        this.apiMethod = apiMethod;
    }

    public ProfileFieldWrapper(T data, String apiMethod, String key) {
        this(data, apiMethod);
        this.key = key;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public T getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    /**
     * The literal is the receiver, so a null apiMethod yields false instead of throwing.
     */
    public boolean isNotificationSettingUpdate() {
        return "perfilnotificacao".equals(apiMethod);
    }

}
