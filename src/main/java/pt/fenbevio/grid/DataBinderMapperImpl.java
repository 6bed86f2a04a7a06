/*
 * Resolves views inflated from this app's data-binding layouts to their binding classes, and
 * translates between layout tags, layout resource ids and binding variable names. getDataBinder
 * first maps the R.layout id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view's tag names that layout before constructing the matching binding. Layouts not
 * in the table return null, which leaves them to other mappers such as the one from
 * collectDependencies. getLayoutId runs the other way, from tag to layout id, and
 * convertBrIdToString turns a binding variable id into its name.
 */
package pt.fenbevio.grid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ReportAbsenceBindingImpl;
import ui.binding.AbsenceListBindingImpl;
import ui.binding.AccessLogFragmentBindingImpl;
import ui.binding.AddEventFragmentBindingImpl;
import ui.binding.ClassDetailFragmentBindingImpl;
import ui.binding.ConversationFragmentBindingImpl;
import ui.binding.ConversationsListFragmentBindingImpl;
import ui.binding.DayEventsFragmentBindingImpl;
import ui.binding.EventDetailFragmentBindingImpl;
import ui.binding.MoreOptionsBindingImpl;
import ui.binding.SchoolCalendarBindingImpl;
import ui.binding.FullScreenDocumentBindingImpl;
import ui.binding.IncludeScreenStateBindingImpl;
import ui.binding.OcorrenciaDetailFragmentBindingImpl;
import ui.binding.RowConversationBindingImpl;
import ui.binding.RowMessagesIncomingBindingImpl;
import ui.binding.OutgoingMessageBindingImpl;
import ui.binding.TrainingPlanExerciseDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pt.fenbevio.cdup.BR;
import pt.fenbevio.cdup.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 18 with none at 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ABSENCELISTFRAGMENT = 1;
  private static final int LAYOUT_ACCESSLOGFRAGMENT = 2;
  private static final int LAYOUT_ADDEVENTFRAGMENT = 3;
  private static final int LAYOUT_CLASSDETAILFRAGMENT = 4;
  private static final int LAYOUT_CONVERSATIONFRAGMENT = 5;
  private static final int LAYOUT_CONVERSATIONSLISTFRAGMENT = 6;
  private static final int LAYOUT_DAYEVENTSFRAGMENT = 7;
  private static final int LAYOUT_EVENTDETAILFRAGMENT = 8;
  private static final int LAYOUT_FRAGMENTMOREOPTIONS = 9;
  private static final int LAYOUT_FRAGMENTSCHOOLCALENDAR = 10;
  private static final int LAYOUT_FULLSCREENDOCUMENTFRAGMENT = 11;
  private static final int LAYOUT_INCLUDESCREENSTATE = 12;
  private static final int LAYOUT_OCORRENCIADETAILFRAGMENT = 13;
  private static final int LAYOUT_REPORTABSENCEFRAGMENT = 14;
  private static final int LAYOUT_ROWCONVERSATION = 15;
  private static final int LAYOUT_ROWMESSAGESINCOMING = 16;
  private static final int LAYOUT_ROWMESSAGESOUTGOING = 17;
  private static final int LAYOUT_TRAININGPLANEXERCISEDETAILFRAGMENT = 18;
  /**
   * The initial capacity matches the 18 layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.absence_list_fragment, LAYOUT_ABSENCELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.access_log_fragment, LAYOUT_ACCESSLOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_event_fragment, LAYOUT_ADDEVENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_detail_fragment, LAYOUT_CLASSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_fragment, LAYOUT_CONVERSATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversations_list_fragment, LAYOUT_CONVERSATIONSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_events_fragment, LAYOUT_DAYEVENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_fragment, LAYOUT_EVENTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_options, LAYOUT_FRAGMENTMOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_calendar, LAYOUT_FRAGMENTSCHOOLCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_document_fragment, LAYOUT_FULLSCREENDOCUMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_screen_state, LAYOUT_INCLUDESCREENSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocorrencia_detail_fragment, LAYOUT_OCORRENCIADETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_absence_fragment, LAYOUT_REPORTABSENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_conversation, LAYOUT_ROWCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_messages_incoming, LAYOUT_ROWMESSAGESINCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_messages_outgoing, LAYOUT_ROWMESSAGESOUTGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.training_plan_exercise_detail_fragment, LAYOUT_TRAININGPLANEXERCISEDETAILFRAGMENT);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns one dependency, the base adapters mapper from the data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read as 0 here, so the whole block is skipped and the method returns
    // null. For example, R.layout.configs_fragment is not in the table and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every listed layout needs its root view tagged; a null tag is an error rather than an
      // unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout tag. For example, a root tagged
      // layout/row_conversation_0 but passed with R.layout.row_messages_incoming fails the check
      // and throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ABSENCELISTFRAGMENT: {
          // The tag must match exactly. Calling equals on the literal also rejects a tag that is
          // not a String without a ClassCastException, which leads to the IllegalArgumentException
          // below.
          if ("layout/absence_list_fragment_0".equals(tag)) {
            return new AbsenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for absence_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCESSLOGFRAGMENT: {
          if ("layout/access_log_fragment_0".equals(tag)) {
            return new AccessLogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for access_log_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDEVENTFRAGMENT: {
          if ("layout/add_event_fragment_0".equals(tag)) {
            return new AddEventFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_event_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSDETAILFRAGMENT: {
          if ("layout/class_detail_fragment_0".equals(tag)) {
            return new ClassDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONFRAGMENT: {
          if ("layout/conversation_fragment_0".equals(tag)) {
            return new ConversationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONSLISTFRAGMENT: {
          if ("layout/conversations_list_fragment_0".equals(tag)) {
            return new ConversationsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversations_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYEVENTSFRAGMENT: {
          if ("layout/day_events_fragment_0".equals(tag)) {
            return new DayEventsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_events_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTDETAILFRAGMENT: {
          if ("layout/event_detail_fragment_0".equals(tag)) {
            return new EventDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONS: {
          if ("layout/fragment_more_options_0".equals(tag)) {
            // The fragment_more_options layout maps to MoreOptionsBindingImpl, so the binding class name
            // does not follow the layout name.
            return new MoreOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLCALENDAR: {
          if ("layout/fragment_school_calendar_0".equals(tag)) {
            return new SchoolCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENDOCUMENTFRAGMENT: {
          if ("layout/full_screen_document_fragment_0".equals(tag)) {
            return new FullScreenDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_document_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESCREENSTATE: {
          if ("layout/include_screen_state_0".equals(tag)) {
            return new IncludeScreenStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_screen_state is invalid. Received: " + tag);
        }
        case  LAYOUT_OCORRENCIADETAILFRAGMENT: {
          if ("layout/ocorrencia_detail_fragment_0".equals(tag)) {
            return new OcorrenciaDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocorrencia_detail_fragment is invalid. Received: " + tag);
        }
        // report_absence_fragment builds ReportAbsenceBindingImpl, so the binding name drops the
        // Fragment suffix.
        case  LAYOUT_REPORTABSENCEFRAGMENT: {
          if ("layout/report_absence_fragment_0".equals(tag)) {
            return new ReportAbsenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_absence_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONVERSATION: {
          if ("layout/row_conversation_0".equals(tag)) {
            return new RowConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMESSAGESINCOMING: {
          if ("layout/row_messages_incoming_0".equals(tag)) {
            return new RowMessagesIncomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_messages_incoming is invalid. Received: " + tag);
        }
        // row_messages_outgoing builds OutgoingMessageBindingImpl, whose name does not follow the
        // layout name either.
        case  LAYOUT_ROWMESSAGESOUTGOING: {
          if ("layout/row_messages_outgoing_0".equals(tag)) {
            return new OutgoingMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_messages_outgoing is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAININGPLANEXERCISEDETAILFRAGMENT: {
          if ("layout/training_plan_exercise_detail_fragment_0".equals(tag)) {
            return new TrainingPlanExerciseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for training_plan_exercise_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. A listed layout with a tagged first view still
      // returns null, because no case here builds a binding from several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This reverses the tag check in getDataBinder: "layout/row_conversation_0" yields
    // R.layout.row_conversation, while a tag without the _0 suffix is not found and gives 0.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for a variable id with no entry in InnerBrLookup, since SparseArray.get returns
    // null for missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested holder class, its table is built on the first use of convertBrIdToString rather
   * than when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five variable ids below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // BR._all sits alongside the named variables such as viewModel, which MoreOptionsFragment
      // sets through setViewModel.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.status, "status");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.conversation, "conversation");
    }
  }

  /**
   * Loaded on the first getLayoutId call, like InnerBrLookup; its 18 keys must stay in step with
   * the tags tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Keys are the full root-view tags, including the layout/ prefix and the _0 suffix.
      sKeys.put("layout/absence_list_fragment_0", R.layout.absence_list_fragment);
      sKeys.put("layout/access_log_fragment_0", R.layout.access_log_fragment);
      sKeys.put("layout/add_event_fragment_0", R.layout.add_event_fragment);
      sKeys.put("layout/class_detail_fragment_0", R.layout.class_detail_fragment);
      sKeys.put("layout/conversation_fragment_0", R.layout.conversation_fragment);
      sKeys.put("layout/conversations_list_fragment_0", R.layout.conversations_list_fragment);
      sKeys.put("layout/day_events_fragment_0", R.layout.day_events_fragment);
      sKeys.put("layout/event_detail_fragment_0", R.layout.event_detail_fragment);
      sKeys.put("layout/fragment_more_options_0", R.layout.fragment_more_options);
      sKeys.put("layout/fragment_school_calendar_0", R.layout.fragment_school_calendar);
      sKeys.put("layout/full_screen_document_fragment_0", R.layout.full_screen_document_fragment);
      sKeys.put("layout/include_screen_state_0", R.layout.include_screen_state);
      sKeys.put("layout/ocorrencia_detail_fragment_0", R.layout.ocorrencia_detail_fragment);
      sKeys.put("layout/report_absence_fragment_0", R.layout.report_absence_fragment);
      sKeys.put("layout/row_conversation_0", R.layout.row_conversation);
      sKeys.put("layout/row_messages_incoming_0", R.layout.row_messages_incoming);
      sKeys.put("layout/row_messages_outgoing_0", R.layout.row_messages_outgoing);
      sKeys.put("layout/training_plan_exercise_detail_fragment_0", R.layout.training_plan_exercise_detail_fragment);
    }
  }
}
