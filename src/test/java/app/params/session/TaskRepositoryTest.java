package app.params.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.params.BasicsParams;
import app.result.ApiResponse;
import app.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class TaskRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registersAUserAndReadsItBack() throws Exception {
        HostApp.startLoggedOut(context);
        TaskRepository repository = TaskRepository.getInstance(context);
        ApiResponse<User> registered = HostApp.await(repository.getUserInfo());
        User user = registered.getData();
        assertEquals(HostApp.USER_ID, user.getId());
        BasicsParams.getInstance(context).saveCredentials(user.getId(), user.getToken(), JsonUtils.toJson(user));
        ApiResponse<User> back = HostApp.await(repository.getBaseUser());
        assertEquals(0, back.getResult());
        assertEquals(user.getLoginName(), back.getData().getLoginName());
        assertTrue(back.getMessage().length() > 0);
    }
}
