package app.api;

import ib.b_2;

import java.util.List;

import kb.f_2;
import kb.l_2;
import kb.o_2;
import kb.q_2;
import kb.t_2;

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

import z8.a0_2;

/**
 * Every call goes to the same app.php path; the server tells calls apart by the "m" value, so each
 * caller must pass the requestId matching the operation.
 */
public interface ApiService {
    /**
     * Login sends "auth" and "pin" instead of the "hash" token that the other calls carry.
     */
    @f_2("app.php")
    b_2<ResponseAuth> login(@t_2("auth") String authCode, @t_2("pin") String pin);

    @f_2("app.php")
    b_2<DayDetailResponse> getDayDetail(@t_2("hash") String token,@t_2("m") String requestId, @t_2("day") String day);

    @f_2("app.php")
    b_2<ActivitiesResponse> getActivities(@t_2("hash") String token, @t_2("m") String requestId);

    /**
     * deleteItem and deleteRecord send identical parameters, so only the requestId decides which
     * deletion the server performs.
     */
    @f_2("app.php")
    b_2<BaseResponse> deleteItem(@t_2("hash") String token, @t_2("m") String requestId,
                                  @t_2("id") String id);

    @f_2("app.php")
    b_2<BaseResponse> deleteRecord(@t_2("hash") String token, @t_2("m") String requestId,
                                    @t_2("id") String id);

    @f_2("app.php")
    b_2<ClassResponse> getClassDetail(@t_2("hash") String token, @t_2("m") String requestId,
                                       @t_2("dia") String day, @t_2("id") String id);

    /**
     * The version is sent as an int, together with the client name, so the server can choose the
     * config to return.
     */
    @f_2("app.php")
    b_2<AppConfig> getAppConfig(@t_2("hash") String token, @t_2("m") String requestId,
                                 @t_2("client") String appName, @t_2("version") int version);

    @f_2("app.php")
    b_2<BaseResponse> logout(@t_2("hash") String token, @t_2("m") String requestId);

    @f_2("app.php")
    b_2<NotificationResponse> getNotifications(@t_2("hash") String token, @t_2("m") String requestId);

    /**
     * getClassesCalendar and getCalendar send identical parameters; the requestId alone separates
     * them.
     */
    @f_2("app.php")
    b_2<ClassesCalendarResponse> getClassesCalendar(@t_2("hash") String token, @t_2("m") String requestId,
                                                     @t_2("instalacao") int installation);

    @f_2("app.php")
    b_2<BaseResponse> submitResult(@t_2("hash") String token, @t_2("m") String requestId,
                                    @t_2("id") String id, @t_2("resultado") String result);


    @f_2("app.php")
    b_2<PlanResponse> getPlan(@t_2("hash") String token, @t_2("m") String requestId);

    @f_2("app.php")
    b_2<Event> getEvent(@t_2("hash") String token, @t_2("m") String requestId, @t_2("id") String id);


    @f_2("app.php")
    b_2<Weekplan>
    getWeekplan(@t_2("hash") String token, @t_2("m") String requestId,
                @t_2("start") String startDate);

    @f_2("app.php")
    b_2<List<Instalacoes>> getFacilities(@t_2("hash") String token, @t_2("m") String requestId);

    /**
     * Six query values are sent; any left null are passed as given, so the server decides how a
     * missing one is handled.
     */
    @f_2("app.php")
    b_2<BaseResponse> saveEntry(@t_2("hash") String token, @t_2("m") String requestId, @t_2("data") String deviceData,
                                 @t_2("tipo") String entryType, @t_2("text") String entryText, @t_2("resultado") String poorNoteEntry);

    @f_2("app.php")
    b_2<BaseResponse> setChecked(@t_2("hash") String token, @t_2("m") String requestId,
                                  @t_2("id") String id, @t_2("checked") boolean checked);

    @f_2("app.php")
    b_2<BaseResponse> setValue(@t_2("hash") String token, @t_2("m") String requestId,
                                @t_2("valor") String value);

    @f_2("app.php")
    b_2<Chat> getChat(@t_2("hash") String token, @t_2("m") String requestId, @t_2("chat") int chatID);

    @f_2("app.php")
    b_2<List<AccessLog>> getAccessLogs(@t_2("hash") String token, @t_2("m") String requestId,
                                          @t_2("inicio") String inicio,
                                          @t_2("fim") String fim);

    @f_2("app.php")
    b_2<List<Absence>> getAbsences(@t_2("hash") String token, @t_2("m") String requestId,
                                          @t_2("inicio") String inicio,
                                          @t_2("fim") String fim);

    @f_2("app.php")
    b_2<Chat> sendMessage(@t_2("hash") String hash, @t_2("m") String requestId,
                           @t_2("chat") int chatId, @t_2("message") String message);

    @f_2("app.php")
    b_2<List<EventGroup>> getEventGroups(@t_2("hash") String token, @t_2("m") String requestId);

    @f_2("app.php")
    b_2<Weekplan> setWeekplanValue(@t_2("hash") String token, @t_2("m") String requestId,
                                    @t_2("start") String startDate, @t_2("valor") String event);

    @f_2("app.php")
    b_2<BaseResponse> clearData(@t_2("hash") String token, @t_2("m") String requestId);

    @f_2("app.php")
    b_2<List<GetChat>> getChatMessages(@t_2("hash") String hash, @t_2("m") String requestId,
                                        @t_2("chat") int chatId);

    /**
     * uploadFiles differs from the other calls by its l_2 and o_2 annotations and by carrying a
     * single q_2 part besides the query values.
     */
    @l_2
    @o_2("app.php")
    b_2<BaseResponse> uploadFiles(@t_2("hash") String hash, @t_2("m") String requestId,
                                   @q_2 a0_2.c_2 files);

    @f_2("app.php")
    b_2<BaseResponse> setWorkload(@t_2("hash") String token, @t_2("m") String requestId,
                                   @t_2("id")String id,
                                   @t_2("carga") String hours);
    @f_2("app.php")
    b_2<ClassesCalendarResponse> getCalendar(@t_2("hash") String token, @t_2("m") String requestId,
                                              @t_2("instalacao") int installation);
    @f_2("app.php")
    b_2<BaseResponse> saveLessonText(@t_2("hash") String token, @t_2("m") String requestId,
                                      @t_2("dia") String day, @t_2("aula") String lesson,
                                      @t_2("texto") String text);

    @f_2("app.php")
    b_2<BaseResponse> cancelLesson(@t_2("hash") String token, @t_2("m") String requestId,
                                    @t_2("id") int id, @t_2("dia") String day,
                                    @t_2("cancela") int action);

    /**
     * resetAuth puts its hash under "auth", like login, not under "hash", so the two keys must not
     * be swapped.
     */
    @f_2("app.php")
    b_2<BaseResponse> resetAuth(@t_2("auth") String hash, @t_2("m") String requestId);

    @f_2("app.php")
    b_2<ScheduleResponse> getSchedule(@t_2("hash") String hash, @t_2("m") String requestId,
                                       @t_2("inicio") String start, @t_2("fim") String end);

    @f_2("app.php")
    b_2<BaseResponse> registerPushToken(@t_2("hash") String token, @t_2("m") String requestId,
                                         @t_2("firebase_token_id") String firebaseToken);
    /**
     * postLessonText has o_2 without l_2 and carries no parts, unlike uploadAttachments, although
     * both send "dia", "id" and "texto".
     */
    @o_2("app.php")
    b_2<BaseResponse> postLessonText(@t_2("hash") String token, @t_2("m") String requestId,
                                      @t_2("dia") String day, @t_2("id") String lessonId,
                                      @t_2("texto") String newText);

    @f_2("app.php")
    b_2<Ocorrencia> getOccurrence(@t_2("hash") String token, @t_2("m") String requestId,
                                   @t_2("id") String id);
    /**
     * uploadAttachments sends the lesson day, id and text as query values plus any number of q_2
     * parts; an empty list sends only the query values.
     */
    @l_2
    @o_2("app.php")
    b_2<BaseResponse> uploadAttachments(@t_2("hash") String hash, @t_2("m") String requestId,
                                         @t_2("dia") String date, @t_2("id") String lessonId,
                                         @t_2("texto") String newText,
                                         @q_2 List<a0_2.c_2> files);

    @f_2("app.php")
    b_2<List<GetChat>> getChatList(@t_2("hash") String hash, @t_2("m") String requestId);

    /**
     * The flag key goes under "chave" and its boolean under "valor".
     */
    @f_2("app.php")
    b_2<BaseResponse> setFlag(@t_2("hash") String hash, @t_2("m") String requestId,
                               @t_2("valor") boolean value, @t_2("chave") String flag);


    @f_2("app.php")
    b_2<NewMessagesCount> getNewMessagesCount(@t_2("hash") String hash,
                                               @t_2("m") String requestId);

    @f_2("app.php")
    b_2<ProfileResponse> getProfile(@t_2("hash") String hash,
                                     @t_2("m") String requestId);

    /**
     * Attendance takes an int student id and an int state, while most other ids here are Strings.
     */
    @f_2("app.php")
    b_2<BaseResponse> setAttendance(@t_2("hash") String hash, @t_2("m") String requestId,
                                     @t_2("id") int studentId, @t_2("dia") String day,
                                     @t_2("estado") int newState);

    @f_2("app.php")
    b_2<BaseResponse> getSummary(@t_2("hash") String hash,
                                  @t_2("m") String requestId);
}
