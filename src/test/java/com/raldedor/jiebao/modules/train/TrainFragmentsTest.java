/*
 * Places the training hubs in a bare fragment activity through host and checks what they show and
 * where their "more" row leads. The signed-in tests read the hub's views after the host has
 * settled. The guest test checks that the tap goes to login and is recorded on the application,
 * not the host.
 */
package com.raldedor.jiebao.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.train.information.InformationActivity;
import com.raldedor.jiebao.modules.train.information.InformationFragment;

import org.junit.Test;

/** The training hubs, each in a host as a tab of a home screen would hold it. */
public class TrainFragmentsTest extends TrainTest {

    @Test
    public void overviewShowsNewsCoursesAndExamCountAndOpensTheNews() throws Exception {
        signIn("13900002001");
        TrainFragments hub = new TrainFragments();
        ZJBaseFragmentActivity host = host(hub);
        String shown = texts(host);
        assertTrue(shown, shown.contains("重疾险的保障责任怎么看") && shown.contains("年金险与增额寿的区别"));
        assertTrue(shown, shown.contains("重疾险产品精讲") && shown.contains("寿险产品精讲"));
        // The exam count and the eight material children come from the data loaded for this
        // signed-in account.
        assertEquals("6", hub.mKaoShiNumTv.getText().toString());
        assertEquals(8, hub.mZiLiaoView.getChildCount());

        hub.rootView.findViewById(R.id.Fragment_train_zixun_more_rl).performClick();
        // The overview's more row starts InformationActivity from its host, so the host's shadow
        // records the intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabbedHubOpensWithTheNewsTab() throws Exception {
        signIn("13900002002");
        TrainFragment hub = new TrainFragment();
        ZJBaseFragmentActivity host = host(hub);
        // The tabbed hub holds four child fragments, and the first, an InformationFragment, is the
        // one whose news shows.
        assertEquals(4, hub.getChildFragmentManager().getFragments().size());
        assertTrue(hub.getChildFragmentManager().getFragments().get(0) instanceof InformationFragment);
        assertTrue(texts(host), texts(host).contains("重疾险的保障责任怎么看"));
    }

    @Test
    public void guestTappingTheNewsIsSentToLogin() throws Exception {
        app().initSdks();
        TrainFragments hub = hub();
        assertTrue(texts(hub.getActivity()), texts(hub.getActivity()).contains("重疾险的保障责任怎么看"));
        hub.rootView.findViewById(R.id.Fragment_train_zixun_more_rl).performClick();
        // A guest's tap is sent to login through the application, and nothing else is started
        // after it.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
