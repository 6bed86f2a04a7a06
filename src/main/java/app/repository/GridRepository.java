/*
 * Acts as the single access point between screens and the backend. Each public method reads the
 * session token, calls the remote data source and routes the answer back. Many reads write fresh
 * data into the local store and read it back when a request fails with an exception. Three
 * delivery styles coexist: listener sets notified on the main thread (the refresh methods,
 * updateProfileField, uploadProfilePicture, getWeekplan), RxJava Singles whose request starts only
 * on subscription, and per-call callbacks. The refresh-style methods hop onto the network executor
 * first, while Single-based and callback-based calls issue the request on whichever thread
 * subscribes or calls. Listeners must be registered before the matching request, because results
 * go only to the sets as they stand when delivery runs.
 */
package app.repository;

import app.callback.ActivityListCallback;
import app.callback.AuthCallback;
import app.callback.CompletionCallback;
import app.callback.DayDetailCallback;
import app.callback.BookingCallback;
import app.callback.PerfilCallback;
import app.callback.PlanCallback;
import app.callback.ProfileFieldCallback;
import app.callback.WaitingListCallback;
import app.callback.TaskCallback;
import app.callback.ConfigCallback;
import app.callback.WeekplanCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import app.api.GridRemoteDataSource;

import app.common.DataWrapper;

import app.util.CollectionUtil;
import app.util.DateUtil;
import app.util.FileUtil;

import app.file.ImageCompressor;

import app.executors.AppExecutors;
import api.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.logging.Logger;

import app.manager.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java9.util.stream.StreamSupport;

import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Absence;
import pt.fenbevio.grid.data.model.AccessLog;
import pt.fenbevio.grid.data.model.ActivitiesResponse;
import pt.fenbevio.grid.data.model.Activity;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.ClassResponse;
import pt.fenbevio.grid.data.model.Classes;
import pt.fenbevio.grid.data.model.ClassesCalendarResponse;
import pt.fenbevio.grid.data.model.DayDetail;
import pt.fenbevio.grid.data.model.Event;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.GridConverter;
import pt.fenbevio.grid.data.model.Instalacoes;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.Plan;
import pt.fenbevio.grid.data.model.PlanDay;
import pt.fenbevio.grid.data.model.PlanWeek;
import pt.fenbevio.grid.data.model.ProfileFieldWrapper;
import pt.fenbevio.grid.data.model.Schedule;
import pt.fenbevio.grid.data.model.ScheduleResponse;
import pt.fenbevio.grid.data.model.Weekplan;
import pt.fenbevio.grid.data.model.messages.Chat;
import pt.fenbevio.grid.data.model.messages.Conversation;
import pt.fenbevio.grid.data.model.messages.ConversationsList;
import pt.fenbevio.grid.data.model.messages.NewMessagesCount;

/**
 * Keeps no cached data of its own; its mutable state is limited to the seven listener sets, which
 * live as long as the process-wide instance does.
 */
public class GridRepository {

    /**
     * Guards only the first creation in getInstance; after that, the volatile read alone returns
     * the instance.
     */
    private static final Object instanceLock = new Object();

    /**
     * Declared volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed repository, with its listener sets already created.
     */
    private static volatile GridRepository instance;

    /**
     * These three collaborators are resolved once, when the repository is constructed, and are
     * never reassigned afterwards.
     */
    private GridRemoteDataSource apiClient = GridRemoteDataSource.getInstance();
    private evtalin.GridRepository localStore = evtalin.GridRepository.getInstance();
    private AppExecutors executors = AppExecutors.getInstance();

    /**
     * Each set is backed by a ConcurrentHashMap. Registering the same callback twice keeps one
     * entry, and a null callback is rejected with NullPointerException. Iteration during
     * notification tolerates a concurrent add or remove without ConcurrentModificationException.
     */
    private Set<ActivityListCallback> activityListeners;
    private Set<DayDetailCallback> dayDetailListeners;
    private Set<PlanCallback> planListeners;
    private Set<ProfileFieldCallback> profileFieldListeners;
    private Set<CompletionCallback> profilePictureListeners;
    private Set<PerfilCallback> profileListeners;
    private Set<WeekplanCallback> weekplanListeners;

    /**
     * The sets are created here, so they exist before any setter or notification can touch them.
     */
    private GridRepository() {
        initListenerSets();
    }

    /**
     * Uses double-checked locking: the outer check skips the lock once the instance exists, and
     * the inner check stops two racing threads from both constructing one.
     */
    public static GridRepository getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new GridRepository();
                }
            }
        }
        return instance;
    }

    private void initListenerSets() {
        activityListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        profilePictureListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        profileListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        profileFieldListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        weekplanListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        planListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        dayDetailListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * Loads data for a given day and notifies the day detail listeners on the main thread.
     *
     * @param date the date for which to retrieve data
     */
    private void loadDayDetail(final String date) {
        // The token is read when the task runs on the network executor, not when refreshDayDetail
        // was called.
        String token = SessionManager.getInstance().getToken();
        apiClient.getDayDetail(token, date,
                result -> handleDayDetail(date, result));
    }

    /**
     * Chooses what listeners see: fresh data on success, the cached detail for the same date when
     * the request failed with an exception, and null when it failed without one. Only fresh data
     * is written back.
     */
    private void handleDayDetail(String date, DataWrapper<DayDetail> result) {
        DayDetail detail = null;
        if (result.isSuccessful()) {
            detail = result.getData();
        } else if (result.hasException()) {
            detail = localStore.getDayDetail(date);
        }
        if (result.isSuccessful()) {
            localStore.saveDayDetailAsync(detail, date);
        }
        // The lambda needs an effectively final variable, hence the copy of the reassigned detail.
        DayDetail finalDetail = detail;
        executors.mainThread().execute(() -> notifyDayDetailListeners(result, finalDetail));
    }

    /**
     * A failure is reported only when there is nothing to show, so a failed request with a cached
     * detail still reaches onSuccess. For example, offline with a stored day gives
     * onSuccess(cached); offline with nothing stored gives onError.
     */
    private void notifyDayDetailListeners(DataWrapper<DayDetail> result, DayDetail detail) {
        if (!result.isSuccessful() && detail == null) {
            StreamSupport.stream(dayDetailListeners)
                    .forEach((listener) -> deliverDayDetailError(result, listener));
        } else {
            StreamSupport.stream(dayDetailListeners)
                    .forEach((listener) -> deliverDayDetail(detail, listener));
        }
    }

    private static void deliverDayDetail(DayDetail detail, DayDetailCallback callback) {
        callback.onSuccess(detail);
    }

    private static void deliverDayDetailError(DataWrapper<DayDetail> result,
                                              DayDetailCallback callback) {
        callback.onError(result.getException());
    }

    /**
     * Each schedule first gets a millisecond timestamp built from its date and start-time strings,
     * then the list is sorted ascending by it. Long.compare avoids the overflow that subtracting
     * two longs could cause. A null list is left as is.
     */
    private void sortSchedules(List<Schedule> schedules) {
        if (schedules != null) {
            for (Schedule schedule : schedules)
                schedule.setTimestamp(DateUtil.parseDateTimeJoined(schedule.getData(), schedule.getInicio()));

            Collections.sort(schedules, (s1, s2) -> Long.compare(s1.getTimestamp(), s2.getTimestamp()));
        }
    }

    /**
     * Uses the same scheme as sortSchedules, applied to classes. The order matters to
     * groupClassesByWeekday, whose keys follow the first appearance of each weekday.
     */
    private void sortClasses(List<Classes> classes) {
        if (classes != null) {
            for (Classes aClass : classes)
                aClass.setTimestamp(
                        DateUtil.parseDateTimeJoined(aClass.getDate(), aClass.getInicio()));

            Collections.sort(classes, (c1, c2) -> Long.compare(c1.getTimestamp(), c2.getTimestamp()));
        }
    }

    /**
     * Follows the same fallback rules as handleDayDetail: the fresh profile on success, the stored
     * profile after an exception, null otherwise. Only fresh data is saved.
     */
    private void handleProfileLoad(DataWrapper<Perfil> result) {
        Perfil profile = null;
        if (result.isSuccessful()) {
            profile = result.getData();
        } else if (result.hasException()) {
            profile = localStore.getPerfil();
        }
        if (result.isSuccessful()) {
            localStore.savePerfilAsync(profile);
        }
        Perfil finalProfile = profile;
        executors.mainThread().execute(() -> notifyProfileListeners(result, finalProfile));
    }

    /**
     * Decided per listener: onError only when the request failed and no stored profile exists, and
     * onSuccess with whatever profile is available otherwise.
     */
    private static void deliverProfile(DataWrapper<Perfil> result, Perfil perfil, PerfilCallback callback) {
        if (!result.isSuccessful() && perfil == null) {
            callback.onError(result.getException());
        } else {
            callback.onSuccess(perfil);
        }
    }

    /**
     * Runs on the main thread, posted there from handleProfileLoad.
     */
    private void notifyProfileListeners(DataWrapper<Perfil> result, Perfil perfil) {
        StreamSupport.stream(profileListeners).forEach((listener) -> deliverProfile(result, perfil, listener));
    }

    /**
     * Sorts absences by their day and start time, oldest first.
     *
     * @param absences the absences to sort
     */
    private void sortAbsences(List<Absence> absences) {
        if (absences == null) {
            return;
        }
        // Timestamps are computed for every item before sorting, so the comparator only compares
        // stored longs.
        for (Absence absence : absences) {
            absence.setTimestamp(DateUtil.parseDateTimeJoined(absence.getDia(), absence.getInicio()));
        }

        Collections.sort(absences, (a1, a2) -> Long.compare(a1.getTimestamp(), a2.getTimestamp()));
    }

    /**
     * There is no cache fallback here. Success passes the response body and failure passes the
     * exception. Both hand back the same ProfileFieldWrapper that was sent, letting a listener
     * tell which field the answer is about.
     */
    private void notifyProfileFieldListeners(DataWrapper<BaseResponse> result,
                                             ProfileFieldWrapper profileFieldData) {
        for (ProfileFieldCallback profileFieldCallback : profileFieldListeners) {
            if (result.isSuccessful()) {
                profileFieldCallback.onProfileFieldUpdated(result.getData(), profileFieldData);
            } else {
                profileFieldCallback.onProfileFieldError(result.getException(), profileFieldData);
            }
        }
    }

    /**
     * Moves delivery from the API callback thread onto the main thread.
     */
    private void runProfileFieldCallback(ProfileFieldWrapper profileFieldData,
                                         DataWrapper<BaseResponse> result) {
        executors.mainThread().execute(() -> notifyProfileFieldListeners(result,
                profileFieldData));
    }

    /**
     * Runs on the network executor via updateProfileField, and the token is read at that point.
     */
    private void saveProfileField(ProfileFieldWrapper profileFieldData) {
        String token = SessionManager.getInstance().getToken();
        apiClient.setProfileValue(token, profileFieldData,
                result -> runProfileFieldCallback(profileFieldData, result));
    }

    /**
     * Sorts access logs by their date and time, oldest first.
     *
     * @param logs the access logs to sort
     */
    private void sortAccessLogs(List<AccessLog> logs) {
        if (logs == null) {
            return;
        }
        // The key is the log's date joined with its hora string. Logs sharing both keep their
        // relative order, because Collections.sort is stable.
        for (AccessLog accessLog : logs) {
            accessLog.setTimestamp(DateUtil.parseDateTimeJoined(accessLog.getDate(), accessLog.getHora()));
        }

        Collections.sort(logs, (l1, l2) -> Long.compare(l1.getTimestamp(), l2.getTimestamp()));
    }

    /**
     * Picks the fresh week on success, the stored week for this start date after an exception, and
     * null otherwise.
     */
    private void handleWeekplan(String start, DataWrapper<Weekplan> result) {
        Weekplan weekplan = null;
        if (result.isSuccessful()) {
            weekplan = result.getData();
        } else if (result.hasException()) {
            weekplan = localStore.getWeekplan(start);
        }

        // This branch runs for a cached week too, so a stored week is re-sorted, gets its range
        // recomputed and is saved again. sortPlanDays must come before setRange, which reads the
        // day timestamps that sortPlanDays sets.
        if (result.isSuccessful() || weekplan != null) {
            sortPlanDays(weekplan.getDias());
            weekplan.setRange();
            localStore.saveWeekplanAsync(weekplan);
        }

        Weekplan finalWeekplan = weekplan;
        executors.mainThread().execute(() -> notifyWeekplanListeners(result, finalWeekplan));
    }


    /**
     * Follows the same rule as the other listener sets: onError only when the request failed and
     * no stored week was found.
     */
    private void notifyWeekplanListeners(DataWrapper<Weekplan> result, Weekplan weekplan) {

        if (!result.isSuccessful() && weekplan == null) {

            StreamSupport.stream(weekplanListeners)
                    .forEach((listener) -> deliverWeekplanError(result, listener));
        } else {
            StreamSupport.stream(weekplanListeners)
                    .forEach((listener) -> deliverWeekplan(weekplan, listener));
        }
    }

    private static void deliverWeekplan(Weekplan weekplan, WeekplanCallback listener) {
        listener.onSuccess(weekplan);
    }

    private static void deliverWeekplanError(DataWrapper<Weekplan> result,
                                             WeekplanCallback listener) {
        listener.onError(result.getException());
    }

    private static void deliverPlanError(DataWrapper<Plan> result, PlanCallback listener) {
        listener.onError(result.getException());
    }

    private static void deliverPlan(Plan plan, PlanCallback callback) {
        callback.onSuccess(plan);
    }

    /**
     * The token is read on the network thread, after refreshPlan has posted this task.
     */
    private void fetchPlan() {
        String token = SessionManager.getInstance().getToken();
        apiClient.getPlan(token, result -> handlePlan(result));
    }

    /**
     * Picks the fresh plan on success, the stored plan after an exception, and null otherwise.
     */
    private void handlePlan(DataWrapper<Plan> result) {
        Plan plan = null;
        if (result.isSuccessful()) {
            plan = result.getData();
        } else if (result.hasException()) {
            plan = localStore.getPlan();
        }
        // Weeks are sorted before savePlan is called; a plan read back from the store after a
        // failure is not re-sorted here.
        if (result.isSuccessful()) {
            sortPlanWeeks(plan.getSemana());
            localStore.savePlan(plan);
        }
        Plan finalPlan = plan;
        executors.mainThread().execute(() -> notifyPlanListeners(result, finalPlan));
    }

    private void notifyPlanListeners(DataWrapper<Plan> result, Plan plan) {
        if (!result.isSuccessful() && plan == null) {
            StreamSupport.stream(planListeners)
                    .forEach((listener) -> deliverPlanError(result, listener));
        } else {
            StreamSupport.stream(planListeners)
                    .forEach((listener) -> deliverPlan(plan, listener));
        }
    }

    /**
     * Returns at once; the outcome reaches only the registered plan listeners, on the main thread.
     */
    public void refreshPlan() {
        executors.networkIO().execute(this::fetchPlan);
    }

    /**
     * Sorts plan weeks by their start date, oldest first.
     *
     * @param weeks the list of plan weeks to sort
     */
    private void sortPlanWeeks(List<PlanWeek> weeks) {
        if (weeks == null) {
            return;
        }

        // Both ends of each week are parsed, but only the start timestamp drives the sort.
        for (PlanWeek week : weeks) {
            long startDate = DateUtil.parseDate(week.getInicio());
            long endDate = DateUtil.parseDate(week.getFim());

            week.setStartTimestamp(startDate);
            week.setEndTimestamp(endDate);
        }
        // Sorts ascending by start timestamp, equivalent to Long.compare. Weeks with equal starts
        // keep their order, since Collections.sort is stable.
        Collections.sort(weeks, (w1, w2) -> {
            if (w1.getStartTimestamp() > w2.getStartTimestamp()) {
                return 1;
            }
            if (w1.getStartTimestamp() < w2.getStartTimestamp()) {
                return -1;
            }
            return 0;
        });
    }

    /**
     * Sorts plan days by their yyyy-MM-dd day, oldest first.
     *
     * @param days the list of plan days to sort
     */
    private void sortPlanDays(List<PlanDay> days) {
        if (days == null) {
            return;
        }
        // Each day gets the timestamp of its date, which setRange() and the cache lookups read.
        for (PlanDay day : days) {
            day.setTimestamp(DateUtil.parseDate(day.getDia()));
        }
        Collections.sort(days, (d1, d2) -> Long.compare(d1.getTimestamp(), d2.getTimestamp()));
    }

    /**
     * Only failures go through here; finished uploads are announced by notifyComplete inside
     * uploadProfilePicture.
     */
    private void notifyProfilePictureListeners(ApiError apiError) {
        for (CompletionCallback callback : profilePictureListeners) {
            callback.onFailed(apiError);
        }
    }

    /**
     * Returns at once. Compression runs on the disk executor and the upload on the network
     * executor. Every outcome reaches only the profile picture listeners, on the main thread. The
     * temporary file is deleted on each path: failed compression, failed upload and finished
     * upload.
     */
    public void uploadProfilePicture(Uri imagePath) {

        executors.diskIO().execute(new Runnable() {
            private void uploadFile(File tempFile) {
                // The token is read on the network thread, just before the upload.
                String token = SessionManager.getInstance().getToken();

                apiClient.uploadProfilePhoto(token, tempFile, new CompletionCallback() {
                    // Iterates the repository's live listener set, not a copy held by this
                    // callback.
                    private void notifyComplete() {

                        for (CompletionCallback callback : profilePictureListeners) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(ApiError e) {
                        Logger.tag("GridRepository").error(
                                "onUploadProfilePictureError() called with: e = [" + e + "]");
                        // The compressed copy was only made for this upload.
                        tempFile.delete();

                        // reportError resolves to the enclosing Runnable's helper, which posts the
                        // failure to the main thread.
                        reportError(e);
                    }

                    @Override
                    public void onComplete() {
                        Logger.tag("GridRepository").debug(
                                "onUploadProfilePictureSuccess() called");
                        tempFile.delete();
                        // Here, this refers to the anonymous CompletionCallback, whose
                        // notifyComplete loops over the listeners.
                        executors.mainThread().execute(this::notifyComplete);
                    }
                });
            }

            @Override
            public void run() {
                // Read permission on the picked URI is granted to the app's own package before the
                // compressor opens it.
                Context context = App.getAppContext();
                context.grantUriPermission(App.getAppContext().getApplicationContext().getPackageName(),
                        imagePath, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The temporary file is created before compression, so the compressor has a target
                // to write into.
                File tempFile = FileUtil.createTempFile();

                // The source is passed both as the URI and as a File built from the URI's path. A
                // false return means nothing is uploaded.
                if (new ImageCompressor().compressToFile(context, imagePath, new File(imagePath.getPath()), tempFile)) {

                    // Upload on the network thread
                    executors.networkIO().execute(() -> uploadFile(tempFile));
                } else {
                    // The image could not be prepared for upload
                    tempFile.delete();
                    // Listeners receive this ApiError through the same failure path as an upload
                    // error.
                    reportError(new ApiError(10));
                }
            }

            // Shared by the compression failure and the upload failure; it always delivers on the
            // main thread.
            private void reportError(ApiError e) {
                executors.mainThread().execute(() -> notifyProfilePictureListeners(e));
            }
        });
    }

    private static void deliverActivities(List<Activity> activities, ActivityListCallback callback) {
        callback.onSuccess(activities);
    }

    private static void deliverActivityError(DataWrapper<ActivitiesResponse> result, ActivityListCallback listener) {
        listener.onError(result.getException());
    }

    /**
     * Unlike the other listener sets, the fallback list is judged with
     * CollectionUtil.isListNotEmpty rather than a plain null check. A successful response always
     * goes to onSuccess.
     */
    private void notifyActivityListeners(DataWrapper<ActivitiesResponse> result, List<Activity> activities) {
        if (!result.isSuccessful() && !CollectionUtil.isListNotEmpty(activities)) {
            StreamSupport.stream(activityListeners)
                    .forEach((listener) -> deliverActivityError(result, listener));
        } else {
            StreamSupport.stream(activityListeners)
                    .forEach((listener) -> deliverActivities(activities, listener));
        }
    }

    /**
     * Fresh activities are unwrapped from the response body; after an exception the stored list is
     * used, and only fresh data is saved.
     */
    private void handleActivities(DataWrapper<ActivitiesResponse> result) {
        List<Activity> activities = null;
        if (result.isSuccessful()) {
            activities = result.getData().getActivities();
        } else if (result.hasException()) {
            activities = localStore.getActivities();
        }
        if (result.isSuccessful()) {
            localStore.saveActivities(activities);
        }
        List<Activity> finalActivities = activities;
        executors.mainThread().execute(() -> notifyActivityListeners(result, finalActivities));
    }

    /**
     * Bridges a callback result into a Single: the response body on success, the wrapper's
     * exception otherwise.
     */
    private static void deliverBaseResponse(SingleEmitter emitter, DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            emitter.onSuccess(result.getData());
        } else {
            emitter.onError(result.getException());
        }
    }

    /**
     * The server's payload is ignored, and subscribers get a new empty BaseResponse on success.
     */
    private static void deliverEmptyResponse(SingleEmitter callback, DataWrapper<?> result) {
        if (result.isSuccessful()) {
            callback.onSuccess(BaseResponse.newInstance());
        } else {
            callback.onError(result.getException());
        }
    }

    /**
     * Turns a BaseResponse result into a plain TRUE, dropping the body.
     */
    private static void deliverSuccessFlag(SingleEmitter callback, DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onError(result.getException());
        }
    }

    private void fetchConversationLists(SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getChats(token, result -> deliverConversationLists(callback, result));
    }

    /**
     * There is no cache: conversation lists come only from a successful response, converted by
     * GridConverter. The raw casts let the wrapper's data pass to the converter unchecked.
     */
    private static void deliverConversationLists(SingleEmitter callback, DataWrapper result) {
        List<ConversationsList> lists = null;
        if (result.isSuccessful()) {
            lists = new GridConverter().toConversationList((List) result.getData());
        }
        if (lists != null) {
            callback.onSuccess(lists);
        } else {
            callback.onError(result.getException());
        }
    }

    private void fetchNewMessageCount(SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        // Delivery, success or error, is left to the wrapper's dispatch.
        apiClient.getNewMessagesCount(token, result -> result.dispatch(callback));
    }

    private void fetchInstalacoes(SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getInstallations(token, result -> deliverInstalacoes(callback, result));
    }

    /**
     * The list is sorted in place by ascending order value before it is emitted. A failure goes
     * through the wrapper's dispatch, as in fetchNewMessageCount.
     */
    private static void deliverInstalacoes(SingleEmitter callback, DataWrapper<List<Instalacoes>> result) {
        if (result.isSuccessful()) {
            List<Instalacoes> instalacoes = result.getData();
            Collections.sort(instalacoes, (i1, i2) -> Long.compare(i1.getOrder(), i2.getOrder()));
            callback.onSuccess(instalacoes);
        } else {
            result.dispatch(callback);
        }
    }

    /**
     * Fire-and-forget: there is no callback, and the call is made on the caller's thread.
     */
    public void registerPushToken(String pushToken) {
        String token = SessionManager.getInstance().getToken();
        apiClient.registerPushToken(token, pushToken);
    }

    private void fetchOccurrence(final String id, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getOccurrence(token, id, result -> handleOccurrence(id, callback, result));
    }

    /**
     * The stored occurrence is read after an exception, yet onSuccess needs a successful result
     * with data, so any failure ends in onError. Only a fresh occurrence is cached under its id.
     */
    private void handleOccurrence(String id, SingleEmitter callback, DataWrapper<Ocorrencia> result) {
        Ocorrencia ocorrencia = null;
        if (result.isSuccessful()) {
            ocorrencia = result.getData();
        } else if (result.hasException()) {
            ocorrencia = localStore.getOcorrencia(id);
        }
        if (result.isSuccessful()) {
            localStore.saveOcorrencia(id, ocorrencia);
        }
        if (result.isSuccessful() && ocorrencia != null) {
            callback.onSuccess(ocorrencia);
        } else {
            callback.onError(result.getException());
        }
    }

    private void fetchEventGroups(SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getEventTypes(token, result -> handleEventGroups(callback, result));
    }

    /**
     * Unlike the occurrence and event lookups, a stored list read after an exception is emitted
     * through onSuccess, because delivery only checks that groups is non-null.
     */
    private void handleEventGroups(SingleEmitter callback, DataWrapper<List<EventGroup>> result) {
        List<EventGroup> groups = null;
        if (result.isSuccessful()) {
            groups = result.getData();
        } else if (result.hasException()) {
            groups = localStore.getEventGroups();
        }
        if (result.isSuccessful()) {
            localStore.saveEmpty();
        }
        if (groups != null) {
            callback.onSuccess(groups);
        } else {
            callback.onError(result.getException());
        }
    }

    private void fetchEvent(final String id, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getEvent(token, id, result -> handleEvent(id, callback, result));
    }

    /**
     * Follows the same rules as handleOccurrence: fresh events are cached under their id, and only
     * a successful result with data reaches onSuccess.
     */
    private void handleEvent(String id, SingleEmitter callback, DataWrapper<Event> result) {
        Event event = null;
        if (result.isSuccessful()) {
            event = result.getData();
        } else if (result.hasException()) {
            event = localStore.getEvent(id);
        }
        if (result.isSuccessful()) {
            localStore.saveEvent(id, event);
        }
        if (result.isSuccessful() && event != null) {
            callback.onSuccess(event);
        } else {
            callback.onError(result.getException());
        }
    }

    private void fetchClassDetail(final String day, String classId, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getClassDetail(token, day, classId, result -> handleClassDetail(day, classId, callback, result));
    }

    /**
     * A cached class detail is keyed by both day and class id. Like the event handler, it is not
     * delivered after a failure.
     */
    private void handleClassDetail(String day, String classId, SingleEmitter callback,
                                   DataWrapper<ClassResponse> result) {
        ClassDetail classDetail = null;
        if (result.isSuccessful()) {
            classDetail = result.getData().getClassDetail();
        } else if (result.hasException()) {
            classDetail = localStore.getClassDetail(day, classId);
        }
        if (result.isSuccessful()) {
            localStore.saveClassDetail(classDetail, day, classId);
        }
        if (result.isSuccessful() && classDetail != null) {
            callback.onSuccess(classDetail);
        } else {
            callback.onError(result.getException());
        }
    }

    /**
     * The installation id is forwarded to the API only; the cache read in handleClassCalendar does
     * not take it.
     */
    private void fetchClassCalendar(int installation, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getCalendar(token, installation, result -> handleClassCalendar(callback, result));
    }

    /**
     * Fresh classes are sorted and then saved. Classes read from the store after an exception are
     * grouped in stored order, without being sorted here.
     */
    private void handleClassCalendar(SingleEmitter callback, DataWrapper<ClassesCalendarResponse> result) {
        List<Classes> classes = null;
        if (result.isSuccessful()) {
            classes = result.getData().getClasses();
        } else if (result.hasException()) {
            classes = localStore.getClasses(false);
        }
        if (result.isSuccessful()) {
            sortClasses(classes);
            localStore.saveClasses(classes);
        }
        LinkedHashMap<Integer, ArrayList<Classes>> classMap = groupClassesByWeekday(classes);
        // Cached classes are delivered as long as there is something to show
        if (result.isSuccessful() || CollectionUtil.isMapNotEmpty(classMap)) {
            callback.onSuccess(classMap);
        } else {
            callback.onError(result.getException());
        }
    }

    /**
     * Groups classes into one list per weekday. LinkedHashMap keeps keys in first-seen order, so a
     * sorted list whose weekdays run 3, 1, 3 gives {3: [first, third], 1: [second]}. An empty list
     * gives an empty map, and a null list gives null.
     */
    private LinkedHashMap<Integer, ArrayList<Classes>> groupClassesByWeekday(List<Classes> classes) {
        if (classes == null) {
            return null;
        }
        LinkedHashMap<Integer, ArrayList<Classes>> classMap = new LinkedHashMap<>();
        for (Classes aClass : classes) {
            int weekday = aClass.getWeekday();
            // The list for a weekday is created on its first class and reused for later ones.
            if (!classMap.containsKey(weekday)) {
                classMap.put(weekday, new ArrayList<>());
            }
            classMap.get(weekday).add(aClass);
        }
        return classMap;
    }

    /**
     * Runs on the network executor via refreshActivities, and the answer goes to the activity
     * listeners.
     */
    private void fetchActivities() {
        String token = SessionManager.getInstance().getToken();
        apiClient.getActivities(token, result -> handleActivities(result));
    }

    /**
     * The attachment URIs are handed to the API as given, and the Single gets the server response.
     */
    private void sendJustification(String day, String classId, String text, ArrayList<Uri> files, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.addJustification(token, day, classId, text, files, result -> deliverBaseResponse(callback, result));
    }

    /**
     * The document is identified by day, class id and document id together, and the Single gets
     * the server response.
     */
    private void removeDocument(String day, String classId, String documentId, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.removeJustification(token, day, classId, documentId, result -> deliverBaseResponse(callback, result));
    }

    // Listener registration: action 1 registers the callback, action 2 removes it.
    public void setProfileFieldListener(int action, ProfileFieldCallback callback) {
        switch (action) {
            case 1:
                profileFieldListeners.add(callback);
                break;
            case 2:
                profileFieldListeners.remove(callback);
                break;
        }
    }

    /**
     * Uses the same action codes as setProfileFieldListener. Any other value does nothing, and
     * removing a callback that was never added has no effect.
     */
    public void setDayDetailListener(int action, DayDetailCallback callback) {
        switch (action) {
            case 1:
                dayDetailListeners.add(callback);
                break;
            case 2:
                dayDetailListeners.remove(callback);
                break;
        }
    }

    /**
     * The set keeps a strong reference to each callback until action 2 removes it, for as long as
     * this process-wide instance lives.
     */
    public void setPlanListener(int action, PlanCallback callback) {
        switch (action) {
            case 1:
                planListeners.add(callback);
                break;
            case 2:
                planListeners.remove(callback);
                break;
        }
    }

    /**
     * Weekplan results from getWeekplan arrive only through callbacks registered here.
     */
    public void setWeekplanListener(int action, WeekplanCallback callback) {
        switch (action) {
            case 1:
                weekplanListeners.add(callback);
                break;
            case 2:
                weekplanListeners.remove(callback);
                break;
        }
    }

    /**
     * Registering the same callback again keeps a single entry, so it is notified once per result.
     */
    public void setActivityListener(int action, ActivityListCallback callback) {
        switch (action) {
            case 1:
                activityListeners.add(callback);
                break;
            case 2:
                activityListeners.remove(callback);
                break;
        }
    }

    /**
     * Callbacks registered here get results from refreshProfile only; getProfile reports to its
     * own callback instead.
     */
    public void setProfileListener(int action, PerfilCallback callback) {
        switch (action) {
            case 1:
                profileListeners.add(callback);
                break;
            case 2:
                profileListeners.remove(callback);
                break;
        }
    }

    /**
     * Both the success and the failure of uploadProfilePicture reach callbacks registered here.
     */
    public void setProfilePictureListener(int action, CompletionCallback callback) {
        switch (action) {
            case 1:
                profilePictureListeners.add(callback);
                break;
            case 2:
                profilePictureListeners.remove(callback);
                break;
        }
    }

    /**
     * The callback is passed straight through, and nothing is cached.
     */
    public void loadSchoolInfo(ConfigCallback callback) {
        apiClient.getAppConfig(SessionManager.getInstance().getToken(), callback);
    }

    /**
     * No token is involved; the callback receives the API's answer directly.
     */
    public void login(String user, String password, AuthCallback callback) {
        apiClient.login(user, password, callback);
    }

    /**
     * Takes the token as an argument instead of reading it from the session. On success, every
     * local table is cleared before the callback runs.
     */
    public void logout(String token, TaskCallback<BaseResponse> callback) {
        apiClient.logout(token, response -> handleSession(callback, response));
    }

    /**
     * Called from sendEvent with the day as key and the type id as value. The pair is stored only
     * after the server accepts the event.
     */
    private void handleEventAdded(String key, String value,
                                   SingleEmitter callback,
                                   DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            localStore.saveStringPair(key, value);
            callback.onSuccess(result.getData());
        } else {
            callback.onError(result.getException());
        }
    }

    // Local data is cleared once the server confirms; the callback always gets the raw result.
    private void handleSession(TaskCallback<BaseResponse> callback,
                               DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            localStore.clearAllTables();
        }
        callback.onResult(result);
    }

    /**
     * Results reach the activity listeners on the main thread.
     */
    public void refreshActivities() {
        executors.networkIO().execute(this::fetchActivities);
    }

    /**
     * Unlike getProfile, the answer goes to the profile listeners and falls back to the stored
     * profile.
     */
    public void refreshProfile() {
        executors.networkIO().execute(this::loadProfile);
    }

    private void loadProfile() {
        String token = SessionManager.getInstance().getToken();
        apiClient.getProfile(token, result -> handleProfileLoad(result));
    }

    /**
     * The date string is both the request parameter and the cache key for the fallback.
     */
    public void refreshDayDetail(String date) {
        executors.networkIO().execute(() -> loadDayDetail(date));
    }

    /**
     * The request is built lazily and runs only when the Single is subscribed.
     */
    public Single<Boolean> changePlan() {
        return Single.create(callback -> requestChangePlan(callback));
    }

    /**
     * Runs on the subscribing thread, since Single.create starts its work on subscription.
     */
    private void requestChangePlan(SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.changePlan(token, result -> handleChangePlan(callback, result));
    }

    /**
     * Cached plan data is cleared only when the response carries valid data. The caller then gets
     * TRUE.
     */
    private void handleChangePlan(SingleEmitter callback, DataWrapper<BaseResponse> result) {
        if (result.hasValidData()) {
            localStore.clearCachedData();
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onError(result.getException());
        }
    }

    public Single<BaseResponse> removeJustification(String day, String classId, String documentId) {
        return Single.create(callback -> removeDocument(day, classId, documentId, callback));
    }

    /**
     * The second argument is the event's new result value sent to the server, not a response.
     */
    public Single<BaseResponse> updateEvent(String id, String result) {
        return Single.create(callback -> sendEventUpdate(id, result, callback));
    }


    /**
     * Returns at once; success and failure reach the profile field listeners on the main thread.
     */
    public void updateProfileField(ProfileFieldWrapper profileFieldData) {

        executors.networkIO().execute(() -> saveProfileField(profileFieldData));

    }

    public Single<BaseResponse> addJustification(final String day,
                                                 final String classId,
                                                 final String text,
                                                 final ArrayList<Uri> files) {
        return Single.create(callback -> sendJustification(day, classId, text, files, callback));
    }

    public Single<List<Absence>> getAbsences(Date month) {
        return Single.create(callback -> fetchAbsences(month, callback));
    }

    /**
     * The range runs from the given date, formatted unchanged, to the date DateUtil.lastDayOfMonth
     * returns for it. Both strings also key the cache fallback.
     */
    private void fetchAbsences(Date month, final SingleEmitter callback) {
        Date lastDay = DateUtil.lastDayOfMonth(month);

        final String min = DateUtil.formatDate(month);
        final String max = DateUtil.formatDate(lastDay);

        final String token = SessionManager.getInstance().getToken();

        apiClient.getAbsences(token, min, max, result -> {
            handleAbsences(min, max, callback, result);
        });
    }

    /**
     * Fresh absences are saved, and any non-null list, fresh or cached, is sorted before
     * onSuccess. Only a failure that yields no list goes to onError. Sorting happens after the
     * save call.
     */
    private void handleAbsences(String min, String max, SingleEmitter callback,
                                DataWrapper<List<Absence>> result) {
        List<Absence> absences = null;
        if (result.isSuccessful()) {
            absences = result.getData();
        } else if (result.hasException()) {
            absences = localStore.getAbsences(min, max);
        }

        if (result.isSuccessful()) {
            localStore.saveAbsences(absences);
        }

        if (absences != null) {
            sortAbsences(absences);
            callback.onSuccess(absences);
        } else {
            callback.onError(result.getException());
        }
    }

    public Single<List<AccessLog>> getAccessLogs(Date month) {
        return Single.create(callback -> fetchAccessLogs(month, callback));
    }

    public Single<List<Instalacoes>> getInstalacoes() {
        return Single.create(callback -> fetchInstalacoes(callback));
    }

    public Single<NewMessagesCount> getNewMessagesCount() {
        return Single.create(callback -> fetchNewMessageCount(callback));
    }

    public Single<List<ConversationsList>> getConversationLists() {
        return Single.create(callback -> fetchConversationLists(callback));
    }

    /**
     * Uses the same month range as fetchAbsences, which is reused as the cache key.
     */
    private void fetchAccessLogs(Date month, SingleEmitter callback) {

        final Date lastDay = DateUtil.lastDayOfMonth(month);

        final String min = DateUtil.formatDate(month);
        final String max = DateUtil.formatDate(lastDay);

        final String token = SessionManager.getInstance().getToken();

        apiClient.getAccessLogs(token, min, max, result -> {
            handleAccessLogs(min, max, callback, result);
        });
    }

    /**
     * Saving and emitting both depend on hasValidData(), not on where the logs came from. Logs are
     * saved before sortAccessLogs reorders them.
     */
    private void handleAccessLogs(String min, String max, SingleEmitter callback,
                                  DataWrapper<List<AccessLog>> result) {
        List<AccessLog> logs = null;
        if (result.isSuccessful()) {
            logs = result.getData();
        } else if (result.hasException()) {
            logs = localStore.getAccessLogs(min, max);
        }

        if (result.hasValidData()) {
            localStore.saveAccessLogs(logs);
            sortAccessLogs(logs);
            callback.onSuccess(logs);
        } else {
            callback.onError(result.getException());
        }
    }

    /**
     * Emits TRUE on success; no local value is written, unlike setExerciseChecked.
     */
    public Single<Boolean> setExerciseLoad(String id, String load) {
        return Single.create(callback -> sendExerciseLoad(id, load, callback));
    }

    public Single<Boolean> setExerciseChecked(String id, boolean checked) {
        return Single.create(callback -> sendExerciseChecked(id, checked, callback));
    }


    public Single<BaseResponse> addEvent(String day, String typeId, String name,
                                         String description) {
        return Single.create(callback -> sendEvent(day, typeId, name, description, callback));
    }

    public Single<ClassDetail> getClassDetail(String day, String classId) {
        return Single.create(callback -> fetchClassDetail(day, classId, callback));
    }

    public Single<LinkedHashMap<Integer, ArrayList<Classes>>> getClassCalendar(int installation) {
        return Single.create(callback -> fetchClassCalendar(installation, callback));
    }

    public Single<LinkedHashMap<Integer, ArrayList<Classes>>> getPrevClassCalendar(int installation) {
        return Single.create(callback -> fetchPrevClassCalendar(installation, callback));
    }

    /**
     * Has the same request shape as fetchClassCalendar, but goes through getPrevCalendar.
     */
    private void fetchPrevClassCalendar(int installation, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getPrevCalendar(token, installation, result -> handlePrevClassCalendar(callback, result));
    }

    /**
     * Only a successful response is used. Its classes are sorted, written through the same
     * saveClasses as the current calendar and grouped by weekday. A failure goes to onError with
     * no cache fallback.
     */
    private void handlePrevClassCalendar(SingleEmitter callback, DataWrapper<ClassesCalendarResponse> result) {
        if (result.isSuccessful()) {
            List<Classes> classes = null;
            if (result.isSuccessful()) {
                classes = result.getData().getClasses();
            } else if (result.hasException()) {
                classes = localStore.getClasses(false);
            }
            sortClasses(classes);
            localStore.saveClasses(classes);
            callback.onSuccess(groupClassesByWeekday(classes));
        } else {
            callback.onError(result.getException());
        }
    }

    public Single<List<Conversation>> getConversations(int id) {
        return Single.create(callback -> fetchChatConversations(id, callback));
    }

    /**
     * The Single emits the conversation list converted from the chat that the server returns after
     * the post.
     */
    public Single<List<Conversation>> sendChatMessage(int chatId, String message) {
        return Single.create(callback -> postChatMessage(chatId, message, callback));
    }

    public Single<List<EventGroup>> getEventGroups() {
        return Single.create(callback -> fetchEventGroups(callback));
    }

    public Single<Event> getEvent(String id) {
        return Single.create(callback -> fetchEvent(id, callback));
    }

    public Single<BaseResponse> markChatAsRead(final int chatId) {
        return Single.create(callback -> sendChatRead(chatId, callback));
    }

    /**
     * The subscriber gets an empty BaseResponse on success, whatever the server sent.
     */
    private void sendChatRead(int chatId, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.markChatAsRead(token, chatId, result -> deliverEmptyResponse(callback, result));
    }


    public Single<Ocorrencia> getOccurrence(String id) {
        return Single.create(callback -> fetchOccurrence(id, callback));
    }

    /**
     * Callback-based and run on the caller's thread, with no main-thread hop.
     */
    public void getNotifications(TaskCallback<List<Notification>> callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getNotifications(token, response -> handleNotifications(callback, response));
    }

    // Falls back to stored notifications when the request failed with an exception.
    private void handleNotifications(TaskCallback<List<Notification>> callback,
                                     DataWrapper<List<Notification>> result) {
        // Fresh notifications are saved. After an exception, a non-empty stored list replaces the
        // failed result; otherwise the callback sees the raw result.
        if (result.isSuccessful()) {
            localStore.saveNotifications(result.getData());
        }
        if (result.hasException()) {
            List<Notification> cached = localStore.getNotifications();
            if (!CollectionUtil.isListEmpty(cached)) {
                callback.onResult(new DataWrapper<>(cached));
                return;
            }
        }
        callback.onResult(result);
    }

    public void deleteNotification(String id, TaskCallback<BaseResponse> callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.deleteNotification(token, id, response -> handleDeleteResult(id, callback, response));
    }

    /**
     * The local copy is removed only after the server confirms, and the callback always gets the
     * raw result.
     */
    private void handleDeleteResult(String id, TaskCallback<BaseResponse> callback,
                                    DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            localStore.deleteNotificationAsync(id);
        }
        callback.onResult(result);
    }

    public void readNotification(String id, TaskCallback<BaseResponse> callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.readNotification(token, id, response -> handleReadResult(id, callback, response));
    }

    /**
     * The local read flag is set only after the server confirms, and the callback always gets the
     * raw result.
     */
    private void handleReadResult(String id, TaskCallback<BaseResponse> callback,
                                       DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            localStore.setNotificationReadAsync(id);
        }
        callback.onResult(result);
    }

    /**
     * Emits the schedules paired with the date passed in, so the subscriber knows which month the
     * list belongs to.
     */
    public Single<Pair<List<Schedule>, Date>> getSchedule(Date month) {
        return Single.create(callback -> fetchSchedule(month, callback));
    }

    /**
     * Shares handleSession with logout, so success here also clears every local table.
     */
    public void removeHash(String token, TaskCallback<BaseResponse> callback) {
        apiClient.removeHash(token, response -> {
            handleSession(callback, response);
        });
    }

    /**
     * Passed straight through; the listener type belongs to SessionManager.
     */
    public void recoverPassword(String email, SessionManager.RecoverCallback listener) {
        apiClient.recoverPassword(email, listener);
    }

    private void sendExerciseChecked(String id, boolean checked, SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.checkDayDetail(token, id, checked, result -> handleCheckedResult(id, checked, callback, result));
    }

    private void handleCheckedResult(String id, boolean checked, SingleEmitter callback,
                                        DataWrapper<BaseResponse> result) {
        // The check is stored locally only after the server accepts it, so the local value
        // never runs ahead of the server.
        if (result.hasValidData()) {
            localStore.setStringFlag(id, checked);
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onError(result.getException());
        }
    }

    private void sendEventUpdate(String id, String eventResult,
                                  SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.updateEvent(token, id, eventResult, result -> deliverBaseResponse(callback, result));
    }

    /**
     * Makes no local write; the Single only gets TRUE or the error.
     */
    private void sendExerciseLoad(String id, String load,
                                    SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.setExerciseLoad(token, id, load, result -> deliverSuccessFlag(callback, result));
    }

    /**
     * start keys the cache fallback, while value is forwarded to the API only.
     */
    private void fetchWeekplan(String start, String value) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getWeekplan(token, start, value, result -> handleWeekplan(start, result));
    }

    /**
     * Returns at once; the week arrives through the weekplan listeners.
     */
    public void getWeekplan(String start, String value) {
        executors.networkIO().execute(() -> fetchWeekplan(start, value));
    }

    private void fetchProfile(final PerfilCallback callback) {
        String token = SessionManager.getInstance().getToken();

        apiClient.getProfile(token,
                result -> handleProfileResult(callback, result));
    }

    /**
     * Has no cache fallback and no main-thread hop, so the callback runs on the API callback
     * thread. A null callback is allowed, and then a fresh profile is only saved.
     */
    private void handleProfileResult(final PerfilCallback callback,
                                     DataWrapper<Perfil> result) {
        if (result.isSuccessful()) {
            localStore.savePerfilAsync(result.getData());

            if (callback != null) {
                callback.onSuccess(result.getData());
            }
        } else {
            if (callback != null) {
                callback.onError(result.getException());
            }
        }
    }

    public void getProfile(PerfilCallback callback) {
        executors.networkIO().execute(() -> fetchProfile(callback));
    }

    /**
     * Fresh schedules are sorted and then saved. A stored list read after an exception does not
     * reach onSuccess, which needs a successful result with data.
     */
    private void handleScheduleResult(String start, String end, SingleEmitter callback, Date date,
                                      DataWrapper<ScheduleResponse> result) {

        List<Schedule> schedules = null;
        if (result.isSuccessful()) {
            schedules = result.getData().getSchedule();
        } else if (result.hasException()) {
            schedules = localStore.getSchedules(start, end);
        }

        if (result.isSuccessful()) {
            sortSchedules(schedules);
            localStore.saveSchedules(schedules);
        }
        if (result.isSuccessful() && schedules != null) {
            callback.onSuccess(new Pair<>(schedules, date));
        } else {
            callback.onError(result.getException());
        }
    }

    /**
     * Uses the same month range logic as fetchAbsences, and the original month date travels with
     * the result.
     */
    private void fetchSchedule(Date month, final SingleEmitter callback) {
        Date lastDay = DateUtil.lastDayOfMonth(month);

        final String start = DateUtil.formatDate(month);
        final String end = DateUtil.formatDate(lastDay);

        String token = SessionManager.getInstance().getToken();

        apiClient.getSchedule(token, start, end, result -> {
            handleScheduleResult(start, end, callback, month, result);
        });
    }

    private void sendEvent(String day, String typeId, String name, String description, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.addEvent(token, day, typeId, name, description,
                result -> handleEventAdded(day, typeId, callback, result));
    }

    private void fetchChatConversations(final int chatId, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.getChat(token, chatId, result -> deliverConversations(callback, result));
    }

    private void postChatMessage(final int chatId, final String message, final SingleEmitter callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.sendChatMessage(token, chatId, message, result -> deliverConversations(callback, result));
    }

    /**
     * There is no cache: the list comes only from converting a successful chat response. Both
     * getConversations and sendChatMessage end here.
     */
    private static void deliverConversations(SingleEmitter callback, DataWrapper<Chat> result) {
        List<Conversation> conversations = null;
        if (result.isSuccessful()) {
            conversations = new GridConverter().toConversation(result.getData());
        }
        if (conversations != null) {
            callback.onSuccess(conversations);
        } else {
            callback.onError(result.getException());
        }
    }

    public void updateClassStatus(int id, String day, int status, BookingCallback callback) {
        // The result goes to this call's callback only; nothing keeps it afterwards.
        executors.networkIO().execute(() -> sendClassStatus(id, day, status, callback));
    }

    /**
     * The token is read on the network thread.
     */
    private void sendClassStatus(int id, String day, int status, BookingCallback callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.reserve(token, id, day, status, result -> handleClassStatusResult(status, result, callback));
    }

    // The update only counts when the server answers with status "OK".
    private void handleClassStatusResult(int status, DataWrapper<BaseResponse> result, BookingCallback callback) {
        // The id used for the local update and the callback comes from the response, not from the
        // request's id argument. The status check is case-insensitive, so "ok" also counts.
        int id = result.getDataIdAsInt();
        boolean updated = result.isSuccessful() && "OK".equalsIgnoreCase(result.getData().getStatus());
        if (updated) {
            localStore.updateClassesAsync(id, status);
        }
        executors.mainThread().execute(() -> notifyClassListeners(updated, id, status, result, callback));
    }

    /**
     * On a failed update, the error text is taken from the body only when the call itself
     * succeeded. A body whose status is not OK yields onBookingError(exception, its error string),
     * while a failed call yields the exception with null text.
     */
    private void notifyClassListeners(boolean updated, int id, int status, DataWrapper<BaseResponse> result, BookingCallback callback) {
        if (updated) {
            deliverClassUpdate(id, status, callback);
        } else {
            String error = result.isSuccessful() ? result.getData().getError() : null;
            deliverClassError(result, error, callback);
        }
    }

    private static void deliverClassUpdate(int id, int status, BookingCallback callback) {
        callback.onBookingUpdated(id, status);
    }

    private static void deliverClassError(DataWrapper<BaseResponse> result, String error, BookingCallback callback) {
        callback.onBookingError(result.getException(), error);
    }

    public void updateWaitingListStatus(int id, String day, int status, WaitingListCallback callback) {
        // The result goes to this call's callback only; nothing keeps it afterwards.
        executors.networkIO().execute(() -> sendWaitingListStatus(id, day, status, callback));
    }

    /**
     * The token is read on the network thread.
     */
    private void sendWaitingListStatus(int id, String day, int status, WaitingListCallback callback) {
        String token = SessionManager.getInstance().getToken();
        apiClient.joinWaitingList(token, id, day, status, result -> handleWaitingListStatusResult(status, result, callback));
    }

    // The update only counts when the server answers with status "OK".
    private void handleWaitingListStatusResult(int status, DataWrapper<BaseResponse> result, WaitingListCallback callback) {
        // Mirrors handleClassStatusResult, but updates the stored class through
        // updateClassesStatusAsync.
        int id = result.getDataIdAsInt();
        boolean updated = result.isSuccessful() && "OK".equalsIgnoreCase(result.getData().getStatus());
        if (updated) {
            localStore.updateClassesStatusAsync(id, status);
        }
        executors.mainThread().execute(() -> notifyWaitingListListeners(updated, id, status, result, callback));
    }

    /**
     * Uses the same error split as notifyClassListeners: body error text only when the call itself
     * succeeded.
     */
    private void notifyWaitingListListeners(boolean updated, int id, int status, DataWrapper<BaseResponse> result, WaitingListCallback callback) {
        if (updated) {
            deliverWaitingListUpdate(id, status, callback);
        } else {
            String error = result.isSuccessful() ? result.getData().getError() : null;
            deliverWaitingListError(result, error, callback);
        }
    }

    private static void deliverWaitingListUpdate(int id, int status, WaitingListCallback callback) {
        callback.onWaitingListUpdated(id, status);
    }

    private static void deliverWaitingListError(DataWrapper<BaseResponse> result, String error, WaitingListCallback callback) {
        callback.onWaitingListError(result.getException(), error);
    }

}
