/*
 * Wraps a Retrofit ApiService in a lazily built singleton that turns each app request into a
 * server call and routes the reply to a caller callback. Most methods pass the api key and a fixed
 * action name, enqueue the call, and handle the outcome through an ApiCallback. That callback's
 * onData or onError runs on the network IO executor, not on the calling thread. Results usually
 * arrive as a DataWrapper holding either the data or an ApiError; a few methods first unwrap a
 * nested field, and a few check connectivity before sending. The service itself is built once in
 * createApi from the configured base URL.
 */
package app.api;

import app.callback.AuthCallback;
import app.callback.CompletionCallback;
import app.callback.ConfigCallback;
import app.callback.TaskCallback;
import app.common.DataWrapper;
import api.ApiError;
import app.file.UriPathResolver;
import app.logging.Logger;
import app.manager.ConfigManager;
import app.manager.SessionManager;
import app.util.FileUtil;
import app.util.NetworkUtil;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pt.fenbevio.grid.data.model.Absence;
import pt.fenbevio.grid.data.model.AccessLog;
import pt.fenbevio.grid.data.model.ActivitiesResponse;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.ClassResponse;
import pt.fenbevio.grid.data.model.ClassesCalendarResponse;
import pt.fenbevio.grid.data.model.DayDetail;
import pt.fenbevio.grid.data.model.DayDetailResponse;
import pt.fenbevio.grid.data.model.Event;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.Instalacoes;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.NotificationResponse;
import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.Plan;
import pt.fenbevio.grid.data.model.PlanResponse;
import pt.fenbevio.grid.data.model.ProfileFieldWrapper;
import pt.fenbevio.grid.data.model.ProfileResponse;
import pt.fenbevio.grid.data.model.ResponseAuth;
import pt.fenbevio.grid.data.model.ScheduleResponse;
import pt.fenbevio.grid.data.model.Weekplan;
import pt.fenbevio.grid.data.model.config.AppConfig;
import pt.fenbevio.grid.data.model.messages.Chat;
import pt.fenbevio.grid.data.model.messages.GetChat;
import pt.fenbevio.grid.data.model.messages.NewMessagesCount;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implementation of a data source that is backed by a remote {@link ApiService}
 */
public class GridRemoteDataSource {
    /**
     * Shared instance, set by the first getInstance call and never cleared in this class.
     */
    private static GridRemoteDataSource instance;
    /**
     * Retrofit-generated service; every request made by this class goes through it.
     */
    private ApiService api;

    /**
     * Private, so an instance only comes from getInstance, which supplies the service built by
     * createApi.
     */
    private GridRemoteDataSource(ApiService api) {
        this.api = api;
    }

    public static GridRemoteDataSource getInstance() {
        // Lazily created and not synchronized, so two threads calling this first may build two
        // instances. The server URL is read only once, so later changes to ConfigManager do not
        // affect an existing instance.
        if (instance == null) {
            String serverUrl = ConfigManager.getInstance().getBaseUrl();
            ApiService apiService = createApi(serverUrl);
            instance = new GridRemoteDataSource(apiService);
        }
        return instance;
    }

    /**
     * Sends the token with a fixed action name and no caller callback. The outcome, data or error,
     * only goes to the debug log through logTokenUpdate, which gets the DataWrapper built by
     * execute. Because execute uses the default ApiCallback, a 401 or 403 here still resets the
     * session.
     */
    public void registerPushToken(String apiKey, String token) {
        Call<BaseResponse> call = this.api.registerPushToken(apiKey, "firebaseusertoken", token);
        execute(task -> logTokenUpdate(task), call);
    }

    /**
     * The factory callback delivers the returned Chat or the ApiError in a DataWrapper, and a 401
     * or 403 resets the session.
     */
    public void sendChatMessage(String apiKey, int chatId, String message, TaskCallback<Chat> callback) {
        api.sendMessage(apiKey, "sendChatMsg", chatId, message)
                .enqueue(new CallbackFactory<Chat>().createCallback(callback));
    }

    /**
     * Unlike most methods, the result is split between onConfigLoaded and onError instead of going
     * through a DataWrapper. The platform string and the number are sent unchanged with every
     * config request.
     */
    public void getAppConfig(String apiKey, ConfigCallback callback) {
        api.getAppConfig(apiKey, "grid_config", "android", 40).enqueue(new ApiCallback<AppConfig>() {
            @Override
            protected void onError(ApiError e) {
                callback.onError(e);
            }

            @Override
            protected void onData(AppConfig config) {
                callback.onConfigLoaded(config);
            }
        });
    }

    /**
     * Passes false, so a 401 or 403 from a rejected login only reaches onError as ApiError(1) and
     * leaves the SessionManager alone.
     */
    public void login(String email, String password, AuthCallback callback) {
        api.login(email, password).enqueue(new ApiCallback<ResponseAuth>(false) {
            @Override
            protected void onError(ApiError e) {
                callback.onError(e);
            }

            @Override
            protected void onData(ResponseAuth authResponse) {
                callback.onAuthSuccess(authResponse);
            }
        });
    }

    /**
     * Also disables the session reset. The response body is not read: any successful reply with a
     * non-null body calls onSuccess, and every other outcome calls onFailure.
     */
    public void recoverPassword(String username, SessionManager.RecoverCallback callback) {
        api.recoverPassword(username, "recovery").enqueue(new ApiCallback<BaseResponse>(false) {
            @Override
            protected void onError(ApiError e) {
                callback.onFailure(e);
            }

            @Override
            protected void onData(BaseResponse baseResponse) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Fails fast when the device reports no network. The callback gets DataWrapper.createError()
     * at once, on the calling thread, and no request is sent. Server replies, by contrast, arrive
     * later on the network IO executor.
     */
    public void getActivities(String apiKey, TaskCallback<ActivitiesResponse> callback) {

        if (NetworkUtil.isNetworkDisconnected()) {
            callback.onResult(DataWrapper.createError());
            return;
        }

        api.getActivities(apiKey, "activities").enqueue(new ApiCallback<ActivitiesResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(ActivitiesResponse response) {
                DataWrapper<ActivitiesResponse> result = new DataWrapper<>(response);
                callback.onResult(result);
            }
        });
    }

    /**
     * Delivers the facility list as returned, wrapped by the factory callback.
     */
    public void getInstallations(String apiKey, TaskCallback<List<Instalacoes>> callback) {
        api.getFacilities(apiKey, "instalacoes")
                .enqueue(new CallbackFactory<List<Instalacoes>>().createCallback(callback));
    }

    /**
     * The start and end strings go to the server unchanged; this method neither formats nor checks
     * them.
     */
    public void getSchedule(String apiKey, String start, String end, TaskCallback<ScheduleResponse> callback) {
        api.getSchedule(apiKey, "schedule", start, end).enqueue(new ApiCallback<ScheduleResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(ScheduleResponse scheduleResponse) {
                callback.onResult(new DataWrapper<>(scheduleResponse));
            }
        });
    }

    /**
     * Checks connectivity the same way as getActivities. On success the callback receives only the
     * Perfil taken from the ProfileResponse, not the response object itself.
     */
    public void getProfile(String apiKey, TaskCallback<Perfil> callback) {
        if (NetworkUtil.isNetworkDisconnected()) {
            callback.onResult(DataWrapper.createError());
            return;
        }

        api.getProfile(apiKey, "perfil").enqueue(new ApiCallback<ProfileResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(ProfileResponse profileResponse) {
                DataWrapper<Perfil> result = new DataWrapper<>(profileResponse.getPerfil());
                callback.onResult(result);
            }
        });
    }

    /**
     * Both branches produce a Call of Weekplan, so the single callback below handles the result
     * whichever request was made.
     */
    public void getWeekplan(String apiKey, String start, String value, TaskCallback<Weekplan> callback) {
        Call<Weekplan> apiCall;

        // With an empty or null value the plain weekplan call is used; otherwise the value goes
        // through the call that takes a value.
        if (TextUtils.isEmpty(value)) {
            apiCall = api.getWeekplan(apiKey, "weekplan", start);
        } else {
            apiCall = api.setWeekplanValue(apiKey, "weekplan", start, value);
        }

        apiCall.enqueue(new ApiCallback<Weekplan>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(Weekplan weekplanResponse) {
                callback.onResult(new DataWrapper<>(weekplanResponse));
            }
        });
    }

    /**
     * Unwraps the PlanResponse and passes only getPlan() on to the callback.
     */
    public void getPlan(String apiKey, TaskCallback<Plan> callback) {
        api.getPlan(apiKey, "plan").enqueue(new ApiCallback<PlanResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(PlanResponse planResponse) {
                callback.onResult(new DataWrapper<>(planResponse.getPlan()));
            }
        });
    }

    /**
     * Both day and classId are sent as strings exactly as given.
     */
    public void getClassDetail(String apiKey, String day, String classId, TaskCallback<ClassResponse> callback) {
        api.getClassDetail(apiKey, "class", day, classId).enqueue(new ApiCallback<ClassResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(ClassResponse classResponse) {
                callback.onResult(new DataWrapper<>(classResponse));
            }
        });
    }

    /**
     * Returns the chat list through the factory callback; the default auth handling applies.
     */
    public void getChats(String apiKey, TaskCallback<List<GetChat>> callback) {
        api.getChatList(apiKey, "getChats")
                .enqueue(new CallbackFactory<List<GetChat>>().createCallback(callback));
    }

    /**
     * Fetches a single chat by its numeric id.
     */
    public void getChat(String apiKey, int chatId, TaskCallback<Chat> callback) {
        api.getChat(apiKey, "getChat", chatId)
                .enqueue(new CallbackFactory<Chat>().createCallback(callback));
    }

    /**
     * Delivers the count object as parsed; no arithmetic is done on it here.
     */
    public void getNewMessagesCount(String apiKey, TaskCallback<NewMessagesCount> callback) {
        api.getNewMessagesCount(apiKey, "chatNewMessages")
                .enqueue(new CallbackFactory<NewMessagesCount>().createCallback(callback));
    }

    /**
     * The server's reply to marking a chat read is a chat list, and that list is what the callback
     * receives.
     */
    public void markChatAsRead(String apiKey, int chatId, TaskCallback<List<GetChat>> callback) {
        api.markChatAsRead(apiKey, "markAsRead", chatId)
                .enqueue(new CallbackFactory<List<GetChat>>().createCallback(callback));
    }

    /**
     * Delivers the access-log list as returned for the given start and end strings.
     */
    public void getAccessLogs(String apiKey, String start, String end, TaskCallback<List<AccessLog>> callback) {
        api.getAccessLogs(apiKey, "accesslog", start, end).enqueue(new ApiCallback<List<AccessLog>>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(List<AccessLog> list) {
                callback.onResult(new DataWrapper<>(list));
            }
        });
    }

    /**
     * Goes through execute with the default auth handling, so a 401 or 403 at logout still resets
     * the SessionManager before the error reaches the callback.
     */
    public void logout(String apiKey, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.logout(apiKey, "logout");
        execute(callback, apiCall);
    }

    /**
     * Delivers the event groups list as parsed.
     */
    public void getEventTypes(String apiKey, TaskCallback<List<EventGroup>> callback) {
        api.getEventGroups(apiKey, "event_type").enqueue(new ApiCallback<List<EventGroup>>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(List<EventGroup> list) {
                callback.onResult(new DataWrapper<>(list));
            }
        });
    }

    /**
     * Uses the shared execute path, so the callback gets the BaseResponse or the ApiError.
     */
    public void removeHash(String apiKey, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.removeHash(apiKey, "removehash");
        execute(callback, apiCall);
    }

    /**
     * On both success and error, notificationId goes into the DataWrapper as a second value. That
     * lets the callback match a result to its notification when several deletions are in flight.
     */
    public void deleteNotification(String apiKey, String notificationId, TaskCallback<BaseResponse> callback) {
        api.deleteNotification(apiKey, "delnotification", notificationId).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e, notificationId));
            }

            @Override
            protected void onData(BaseResponse response) {
                callback.onResult(new DataWrapper<>(response, notificationId));
            }
        });
    }

    /**
     * Tags the result with notificationId, in the same way as deleteNotification.
     */
    public void readNotification(String apiKey, String notificationId, TaskCallback<BaseResponse> callback) {
        api.readNotification(apiKey, "readnotification", notificationId).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e, notificationId));
            }

            @Override
            protected void onData(BaseResponse response) {
                callback.onResult(new DataWrapper<>(response, notificationId));
            }
        });
    }

    public void uploadProfilePhoto(String apiKey, File file, CompletionCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        api.uploadProfilePhoto(apiKey, "perfilfoto", filePart)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    protected void onError(ApiError e) {
                        // Logs the error before reporting it through onFailed.
                        Logger.tag("GridApiCallback").error("onError() called with: e = [" + e + "]");
                        callback.onFailed(e);
                    }

                    @Override
                    protected void onData(BaseResponse data) {
                        // The body is only logged; a successful upload just calls onComplete.
                        Logger.tag("GridApiCallback").debug("onResponseData() called with: data = [" + data + "]");
                        callback.onComplete();
                    }
                });
    }

    /**
     * Delivers the previous calendar for the given installation through the factory callback.
     */
    public void getPrevCalendar(String apiKey, int installation, TaskCallback<ClassesCalendarResponse> callback) {
        api.getPrevCalendar(apiKey, "calendar_prev", installation)
                .enqueue(new CallbackFactory<ClassesCalendarResponse>().createCallback(callback));
    }

    /**
     * Same path as getPrevCalendar, but with the calendar action.
     */
    public void getCalendar(String apiKey, int installation, TaskCallback<ClassesCalendarResponse> callback) {
        api.getCalendar(apiKey, "calendar", installation).enqueue(new CallbackFactory<ClassesCalendarResponse>().createCallback(callback));
    }

    /**
     * Unwraps the DayDetailResponse and passes only getDayDetail() to the callback.
     */
    public void getDayDetail(String apiKey, String date, TaskCallback<DayDetail> callback) {
        api.getDayDetail(apiKey, "day_detail", date).enqueue(new ApiCallback<DayDetailResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(DayDetailResponse dayDetailResponse) {
                callback.onResult(new DataWrapper<>(dayDetailResponse.getDayDetail()));
            }
        });
    }

    /**
     * Attaches classId to the DataWrapper on both outcomes, so the caller can tell which class a
     * reservation result is for. The status value is sent unchanged.
     */
    public void reserve(String apiKey, int classId, String day, int status, TaskCallback<BaseResponse> callback) {
        api.reserve(apiKey, "reserva", classId, day, status)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    protected void onError(ApiError e) {
                        DataWrapper result = new DataWrapper<>(e, classId);
                        callback.onResult(result);
                    }

                    @Override
                    protected void onData(BaseResponse response) {
                        DataWrapper result = new DataWrapper<>(response, classId);
                        callback.onResult(result);
                    }
                });
    }

    /**
     * Same request shape and classId tagging as reserve, but with the waiting-list action.
     */
    public void joinWaitingList(String apiKey, int classId, String day, int status, TaskCallback<BaseResponse> callback) {
        api.joinWaitingList(apiKey, "lista_espera", classId, day, status)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    protected void onError(ApiError e) {
                        DataWrapper result = new DataWrapper<>(e, classId);
                        callback.onResult(result);
                    }

                    @Override
                    protected void onData(BaseResponse response) {
                        DataWrapper result = new DataWrapper<>(response, classId);
                        callback.onResult(result);
                    }
                });
    }

    /**
     * Delivers the Ocorrencia for the given id as parsed.
     */
    public void getOccurrence(String apiKey, String id, TaskCallback<Ocorrencia> callback) {
        api.getOccurrence(apiKey, "ocorrencia_view", id).enqueue(new ApiCallback<Ocorrencia>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(Ocorrencia ocorrencia) {
                callback.onResult(new DataWrapper<>(ocorrencia));
            }
        });
    }

    /**
     * Sends the id and the load string unchanged through the shared execute path.
     */
    public void setExerciseLoad(String apiKey, String id, String load, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.setExerciseLoad(apiKey, "day_detail_carga", id, load);
        execute(callback, apiCall);
    }

    /**
     * Sends the boolean flag for the given id and returns the BaseResponse through execute.
     */
    public void checkDayDetail(String apiKey, String id, boolean checked, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.setChecked(apiKey, "day_detail_check", id, checked);
        execute(callback, apiCall);
    }

    /**
     * uris must not be null, because isEmpty is called on it before anything else. An empty list
     * sends the plain request with no files; otherwise each Uri is resolved to a File and attached
     * as its own part.
     */
    public void addJustification(String apiKey,
                                 String day,
                                 String classId,
                                 String text,
                                 List<Uri> uris,
                                 TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall;
        List<MultipartBody.Part> multipartBodies = new ArrayList<>();
        if (uris.isEmpty()) {
            apiCall = api.addJustification(apiKey, "justificacao_add", day, classId, text);
        } else {
            int index = 0;
            for (Uri uri : uris) {
                UriPathResolver resolver = new UriPathResolver();
                File file = resolver.toFile(uri);
                // The MIME type of each part comes from FileUtil.getMimeType for that file, not
                // from a fixed type.
                RequestBody requestFile = RequestBody.create(MediaType.parse(FileUtil.getMimeType(file)), file);
                // Parts are named by their position in uris. For example, two uris give parts
                // named file_0 and file_1, in list order.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file_" + index, file.getName(), requestFile);
                multipartBodies.add(body);
                index++;
            }
            // Uses the same action name as the no-file branch and only adds the parts list.
            apiCall = api.addJustificationWithFiles(apiKey, "justificacao_add", day, classId, text, multipartBodies);
        }
        execute(callback, apiCall);
    }

    /**
     * Identifies the document to remove by day, classId and documentId, all sent as strings.
     */
    public void removeJustification(String apiKey,
                                    String day,
                                    String classId,
                                    String documentId,
                                    TaskCallback<BaseResponse> callback) {

        Call<BaseResponse> apiCall = api.removeJustificationDocument(apiKey,
                "justificacao_doc_remove",
                day,
                classId,
                documentId);

        execute(callback, apiCall);
    }

    /**
     * Sends the result string for eventId through the shared execute path.
     */
    public void updateEvent(String apiKey, String eventId, String result, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.updateEvent(apiKey, "event_update", eventId, result);
        execute(callback, apiCall);
    }

    /**
     * Creates the event through the saveEntry service call; the callback gets the BaseResponse or
     * the ApiError.
     */
    public void addEvent(String apiKey,
                         String day,
                         String typeId,
                         String name,
                         String description,
                         TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.saveEntry(apiKey, "event_add", day, typeId, name, description);
        execute(callback, apiCall);
    }

    /**
     * Delivers the Event for the given id as parsed.
     */
    public void getEvent(String apiKey, String eventId, TaskCallback<Event> callback) {
        api.getEvent(apiKey, "event_view", eventId).enqueue(new ApiCallback<Event>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(Event event) {
                callback.onResult(new DataWrapper<>(event));
            }
        });
    }

    /**
     * The action name comes from the wrapper, not from a constant. For a notification setting,
     * getData() must hold a non-null Boolean, and getKey() is sent with it. Otherwise getData()
     * must hold a String. Any other type makes the cast throw before a request is sent.
     */
    public void setProfileValue(String apiKey, ProfileFieldWrapper dataAndMethod, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall;

        if (dataAndMethod.isNotificationSettingUpdate()) {
            boolean value = (Boolean) dataAndMethod.getData();
            apiCall = api.setProfileFlag(apiKey, dataAndMethod.getApiMethod(), value, dataAndMethod.getKey());

        } else {
            String value = (String) dataAndMethod.getData();
            apiCall = api.setProfileValue(apiKey, dataAndMethod.getApiMethod(), value);
        }

        execute(callback, apiCall);
    }

    /**
     * A plain request with no extra arguments, answered through execute.
     */
    public void changePlan(String apiKey, TaskCallback<BaseResponse> callback) {
        Call<BaseResponse> apiCall = api.changePlan(apiKey, "change_plan");
        execute(callback, apiCall);
    }

    /**
     * Checks connectivity as in getActivities. On success the callback gets only the list from the
     * NotificationResponse.
     */
    public void getNotifications(String apiKey, TaskCallback<List<Notification>> callback) {
        if (NetworkUtil.isNetworkDisconnected()) {
            callback.onResult(DataWrapper.createError());
            return;
        }

        api.getNotifications(apiKey, "getnotification").enqueue(new ApiCallback<NotificationResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(NotificationResponse response) {
                DataWrapper<List<Notification>> result = new DataWrapper<>(response.getNotifications());
                callback.onResult(result);
            }
        });
    }

    /**
     * Delivers the absence list for the given start and end strings.
     */
    public void getAbsences(String apiKey, String start, String end, TaskCallback<List<Absence>> callback) {
        api.getAbsences(apiKey, "absence_list", start, end).enqueue(new ApiCallback<List<Absence>>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(List<Absence> list) {
                callback.onResult(new DataWrapper<>(list));
            }
        });
    }

    /**
     * Shared handler for calls that return BaseResponse. It keeps the default auth handling, so a
     * 401 or 403 resets the session before onError runs.
     */
    private void execute(TaskCallback<BaseResponse> callback, Call<BaseResponse> apiCall) {
        apiCall.enqueue(new ApiCallback<BaseResponse>() {
            @Override
            protected void onError(ApiError e) {
                callback.onResult(new DataWrapper<>(e));
            }

            @Override
            protected void onData(BaseResponse data) {
                callback.onResult(new DataWrapper<>(data));
            }
        });
    }

    // Checks the host name against the server certificate with the platform's default verifier
    private static boolean isHostTrusted(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Receives the DataWrapper built by execute and only writes it to the debug log.
     */
    private static void logTokenUpdate(DataWrapper<BaseResponse> data) {
        Logger.tag("GridRemoteDataSource").debug("updateFirebaseTokenId(): dataWrapper = [" + data.toString() + "]");
    }

    public static OkHttpClient createHttpClient() {
        // Connections use the default platform host name check, a 10 second connect limit and 30
        // second read and write limits.
        return new OkHttpClient.Builder()
                .hostnameVerifier(GridRemoteDataSource::isHostTrusted)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds the Retrofit service from serverUrl. Retrofit's baseUrl rejects a URL whose path does
     * not end in a slash, so the configured URL has to meet that rule.
     */
    private static ApiService createApi(String serverUrl) {
        // The logging interceptor is configured but not added to the client
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = createHttpClient();

        GsonBuilder gson = new GsonBuilder();
        // Gson then reads and writes only the model fields marked with @Expose; fields without it
        // keep their defaults when parsed.
        gson.excludeFieldsWithoutExposeAnnotation();

        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .client(client)
                .build()
                .create(ApiService.class);
    }

}
