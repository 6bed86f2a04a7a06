/*
 * Checks that deleting one unread notification and marking another read each lower
 * NotificationManager's unread count by one, while two listeners are registered under the same key
 * 1 for each kind of call. The seed gives this member 2 unread notifications. After the delete the
 * count is 1, and after the read it is 0. The first answer of each call carries the notification
 * id as its tag.
 */
package app.manager;

import static org.junit.Assert.assertEquals;

import api.ApiError;
import app.callback.ResponseCallback;
import app.callback.ResponseStringCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.BaseResponse;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {

    @Test
    public void deletingOrReadingAnUnreadNotificationLowersTheCountOnceWhateverTheListeners() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
        NotificationManager manager = NotificationManager.getInstance();
        TestSupport.await(() -> manager.getNotificationCount() == 2);

        List<String> answers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Both listeners use key 1, so the second registration covers the same slot as the
            // first.
            manager.updateResponseListener(1, new ResponseCallback() {
                @Override
                public void onResponse(BaseResponse response, String tag) {
                    answers.add(tag);
                }

                @Override
                public void onFailure(ApiError error, String caller) {
                    answers.add("error " + caller);
                }
            });
        }
        manager.deleteNotification("2", false);
        // The test waits until two entries have been added, counting answers and errors alike.
        TestSupport.await(() -> answers.size() == 2);

        assertEquals("2", answers.get(0));
        // The count falls from 2 to 1, only once for the single delete.
        assertEquals(1, manager.getNotificationCount());

        for (int i = 0; i < 2; i++) {
            manager.updateMessageListener(1, new ResponseStringCallback() {
                @Override
                public void onSuccessResponse(BaseResponse response, String tag) {
                    answers.add(tag);
                }

                @Override
                public void onErrorResponse(ApiError error, String tag) {
                    answers.add("error " + tag);
                }
            });
        }
        manager.markNotificationRead("3");
        // Two more entries make four in all; index 2 is the first of this call.
        TestSupport.await(() -> answers.size() == 4);

        assertEquals("3", answers.get(2));
        assertEquals(0, manager.getNotificationCount());
    }
}
