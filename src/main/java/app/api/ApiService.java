/*
 * Declares, for Retrofit, every call the app makes to the server. All methods target the same
 * path, app.php, and the "m" query value passed as requestId picks the operation. Every call
 * except login and recoverPassword also sends the session value under "hash", whatever the Java
 * parameter is called. Each method only returns a Call, and no request goes out until the caller
 * executes or enqueues it. Each parameter becomes one URL-encoded query pair, or none when a
 * String argument is null. Most calls are GET; addJustification, uploadProfilePhoto and
 * addJustificationWithFiles are POST, and the last two are multipart.
 */
package app.api;

import java.util.List;

import okhttp3.MultipartBody;

import pt.fenbevio.grid.data.model.Absence;
import pt.fenbevio.grid.data.model.AccessLog;
import pt.fenbevio.grid.data.model.ActivitiesResponse;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.ClassResponse;
import pt.fenbevio.grid.data.model.ClassesCalendarResponse;
import pt.fenbevio.grid.data.model.DayDetailResponse;
import pt.fenbevio.grid.data.model.Event;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.Instalacoes;
import pt.fenbevio.grid.data.model.NotificationResponse;
import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.PlanResponse;
import pt.fenbevio.grid.data.model.ProfileResponse;
import pt.fenbevio.grid.data.model.ResponseAuth;
import pt.fenbevio.grid.data.model.ScheduleResponse;
import pt.fenbevio.grid.data.model.Weekplan;
import pt.fenbevio.grid.data.model.config.AppConfig;
import pt.fenbevio.grid.data.model.messages.Chat;
import pt.fenbevio.grid.data.model.messages.GetChat;
import pt.fenbevio.grid.data.model.messages.NewMessagesCount;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The only call with neither requestId nor hash: the e-mail goes under "auth" and the pin
     * under "pin", both carried in the URL of a GET.
     */
    @GET("app.php")
    Call<ResponseAuth> login(@Query("auth") String email, @Query("pin") String pin);

    /**
     * The day is sent under "day" here, while getClassDetail, reserve, joinWaitingList and the
     * justification calls use "dia", so each key must be copied exactly as its own method spells
     * it.
     */
    @GET("app.php")
    Call<DayDetailResponse> getDayDetail(@Query("hash") String token,@Query("m") String requestId, @Query("day") String day);

    @GET("app.php")
    Call<ActivitiesResponse> getActivities(@Query("hash") String token, @Query("m") String requestId);

    /**
     * readNotification and deleteNotification send identical parameters, so only the requestId
     * decides what the server does with the notification.
     */
    @GET("app.php")
    Call<BaseResponse> readNotification(@Query("hash") String token, @Query("m") String requestId,
                                        @Query("id") String id);

    @GET("app.php")
    Call<BaseResponse> deleteNotification(@Query("hash") String token, @Query("m") String requestId,
                                          @Query("id") String id);

    /**
     * Day and id are Strings here, while reserve and joinWaitingList send their id as an int,
     * which Retrofit writes as decimal text.
     */
    @GET("app.php")
    Call<ClassResponse> getClassDetail(@Query("hash") String token, @Query("m") String requestId,
                                       @Query("dia") String day, @Query("id") String id);

    /**
     * The int version is written as decimal text, so 12 becomes version=12; appName goes under
     * "client".
     */
    @GET("app.php")
    Call<AppConfig> getAppConfig(@Query("hash") String token, @Query("m") String requestId,
                                 @Query("client") String appName, @Query("version") int version);

    /**
     * Sends only hash and requestId, the same pair as removeHash, getPlan, changePlan and several
     * getters, so requestId alone tells these calls apart.
     */
    @GET("app.php")
    Call<BaseResponse> logout(@Query("hash") String token, @Query("m") String requestId);

    @GET("app.php")
    Call<NotificationResponse> getNotifications(@Query("hash") String token, @Query("m") String requestId);

    /**
     * getPrevCalendar and getCalendar send identical parameters; the requestId alone separates
     * them.
     */
    @GET("app.php")
    Call<ClassesCalendarResponse> getPrevCalendar(@Query("hash") String token, @Query("m") String requestId,
                                                  @Query("instalacao") int installation);

    /**
     * The result text goes under "resultado", the same key saveEntry uses for its description.
     */
    @GET("app.php")
    Call<BaseResponse> updateEvent(@Query("hash") String token, @Query("m") String requestId,
                                   @Query("id") String id, @Query("resultado") String result);


    @GET("app.php")
    Call<PlanResponse> getPlan(@Query("hash") String token, @Query("m") String requestId);

    /**
     * The body is parsed as one Event rather than as a BaseResponse.
     */
    @GET("app.php")
    Call<Event> getEvent(@Query("hash") String token, @Query("m") String requestId, @Query("id") String id);


    /**
     * startDate is the same "start" value setWeekplanValue takes, and both calls return a
     * Weekplan, so a write also yields a Weekplan.
     */
    @GET("app.php")
    Call<Weekplan>
    getWeekplan(@Query("hash") String token, @Query("m") String requestId,
                @Query("start") String startDate);

    /**
     * The body is read as a list of Instalacoes rather than as a single object.
     */
    @GET("app.php")
    Call<List<Instalacoes>> getFacilities(@Query("hash") String token, @Query("m") String requestId);

    /**
     * Parameter names do not match the keys: day goes under "data", typeId under "tipo", name
     * under "text" and description under "resultado".
     */
    @GET("app.php")
    Call<BaseResponse> saveEntry(@Query("hash") String token, @Query("m") String requestId, @Query("data") String day,
                                 @Query("tipo") String typeId, @Query("text") String name, @Query("resultado") String description);

    /**
     * The boolean is sent as the text true or false.
     */
    @GET("app.php")
    Call<BaseResponse> setChecked(@Query("hash") String token, @Query("m") String requestId,
                                  @Query("id") String id, @Query("checked") boolean checked);

    @GET("app.php")
    Call<BaseResponse> setProfileValue(@Query("hash") String token, @Query("m") String requestId,
                                       @Query("valor") String value);

    @GET("app.php")
    Call<Chat> getChat(@Query("hash") String token, @Query("m") String requestId, @Query("chat") int chatID);

    /**
     * The "inicio" and "fim" Strings bound the range. getAbsences takes the same pair, and
     * getSchedule takes them as start and end.
     */
    @GET("app.php")
    Call<List<AccessLog>> getAccessLogs(@Query("hash") String token, @Query("m") String requestId,
                                          @Query("inicio") String inicio,
                                          @Query("fim") String fim);

    @GET("app.php")
    Call<List<Absence>> getAbsences(@Query("hash") String token, @Query("m") String requestId,
                                          @Query("inicio") String inicio,
                                          @Query("fim") String fim);

    /**
     * Returns a Chat, like getChat, under the same int "chat" key; Retrofit URL-encodes the
     * message text, so spaces and symbols arrive intact.
     */
    @GET("app.php")
    Call<Chat> sendMessage(@Query("hash") String hash, @Query("m") String requestId,
                           @Query("chat") int chatId, @Query("message") String message);

    @GET("app.php")
    Call<List<EventGroup>> getEventGroups(@Query("hash") String token, @Query("m") String requestId);

    @GET("app.php")
    Call<Weekplan> setWeekplanValue(@Query("hash") String token, @Query("m") String requestId,
                                    @Query("start") String startDate, @Query("valor") String value);

    @GET("app.php")
    Call<BaseResponse> changePlan(@Query("hash") String token, @Query("m") String requestId);

    /**
     * Marking a chat read returns the same List<GetChat> form that getChatList returns.
     */
    @GET("app.php")
    Call<List<GetChat>> markChatAsRead(@Query("hash") String hash, @Query("m") String requestId,
                                       @Query("chat") int chatId);

    /**
     * uploadProfilePhoto differs from the other calls by its Multipart and POST annotations and by
     * carrying a single Part besides the query values.
     */
    @Multipart
    @POST("app.php")
    Call<BaseResponse> uploadProfilePhoto(@Query("hash") String hash, @Query("m") String requestId,
                                          @Part MultipartBody.Part file);

    /**
     * The load is passed as a String under "carga", so any number formatting is up to the caller.
     */
    @GET("app.php")
    Call<BaseResponse> setExerciseLoad(@Query("hash") String token, @Query("m") String requestId,
                                       @Query("id")String id,
                                       @Query("carga") String load);
    @GET("app.php")
    Call<ClassesCalendarResponse> getCalendar(@Query("hash") String token, @Query("m") String requestId,
                                              @Query("instalacao") int installation);
    /**
     * documentId goes under "texto", the key addJustification uses for its text, and classId goes
     * under "aula" rather than "id".
     */
    @GET("app.php")
    Call<BaseResponse> removeJustificationDocument(@Query("hash") String token, @Query("m") String requestId,
                                                   @Query("dia") String day, @Query("aula") String classId,
                                                   @Query("texto") String documentId);

    /**
     * Both id and action are ints sent as decimal text, with the day under "dia".
     */
    @GET("app.php")
    Call<BaseResponse> reserve(@Query("hash") String token, @Query("m") String requestId,
                               @Query("id") int id, @Query("dia") String day,
                               @Query("cancela") int action);

    /**
     * recoverPassword puts the e-mail under "auth", like login, not under "hash", so the two keys
     * must not be swapped.
     */
    @GET("app.php")
    Call<BaseResponse> recoverPassword(@Query("auth") String email, @Query("m") String requestId);

    @GET("app.php")
    Call<ScheduleResponse> getSchedule(@Query("hash") String hash, @Query("m") String requestId,
                                       @Query("inicio") String start, @Query("fim") String end);

    /**
     * The push token goes under "firebase_token_id", sent together with the session hash.
     */
    @GET("app.php")
    Call<BaseResponse> registerPushToken(@Query("hash") String token, @Query("m") String requestId,
                                         @Query("firebase_token_id") String firebaseToken);
    /**
     * addJustification has POST without Multipart and carries no parts, unlike
     * addJustificationWithFiles, although both send "dia", "id" and "texto".
     */
    @POST("app.php")
    Call<BaseResponse> addJustification(@Query("hash") String token, @Query("m") String requestId,
                                        @Query("dia") String day, @Query("id") String classId,
                                        @Query("texto") String text);

    @GET("app.php")
    Call<Ocorrencia> getOccurrence(@Query("hash") String token, @Query("m") String requestId,
                                   @Query("id") String id);
    /**
     * addJustificationWithFiles sends day, class id and text as query values plus any number of Part
     * parts; an empty list sends only the query values.
     */
    @Multipart
    @POST("app.php")
    Call<BaseResponse> addJustificationWithFiles(@Query("hash") String hash, @Query("m") String requestId,
                                                 @Query("dia") String date, @Query("id") String classId,
                                                 @Query("texto") String text,
                                                 @Part List<MultipartBody.Part> files);

    @GET("app.php")
    Call<List<GetChat>> getChatList(@Query("hash") String hash, @Query("m") String requestId);

    /**
     * Unlike setProfileValue, this call names the setting under "chave" and sends a boolean under
     * "valor", written as true or false.
     */
    @GET("app.php")
    Call<BaseResponse> setProfileFlag(@Query("hash") String hash, @Query("m") String requestId,
                                      @Query("valor") boolean value, @Query("chave") String flag);


    @GET("app.php")
    Call<NewMessagesCount> getNewMessagesCount(@Query("hash") String hash,
                                               @Query("m") String requestId);

    @GET("app.php")
    Call<ProfileResponse> getProfile(@Query("hash") String hash,
                                     @Query("m") String requestId);

    /**
     * The waiting list takes an int class id and an int state; most other ids here are Strings.
     */
    @GET("app.php")
    Call<BaseResponse> joinWaitingList(@Query("hash") String hash, @Query("m") String requestId,
                                       @Query("id") int classId, @Query("dia") String day,
                                       @Query("estado") int state);

    /**
     * Sends the same two values as logout; only requestId separates the two.
     */
    @GET("app.php")
    Call<BaseResponse> removeHash(@Query("hash") String hash,
                                  @Query("m") String requestId);
}
