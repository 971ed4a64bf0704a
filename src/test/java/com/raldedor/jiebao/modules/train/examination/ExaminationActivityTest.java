/*
 * Exercises the exam centre reached from the training hub. centre opens it, and the tests check
 * the module blocks, the answered count per exam and the finished count. They also check that an
 * exam row opens its web page and that a module title opens the module's exam list. The second
 * test writes a completed answer straight into the backend store and then sends the centre's local
 * update broadcast. The finished exam shows only after that reload.
 */
package com.raldedor.jiebao.modules.train.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.train.TrainFragments;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailListActivity;

import org.junit.Test;

/** Exams: the centre by module with the finished count, a module's exams, an exam page. */
public class ExaminationActivityTest extends TrainTest {

    private static ExaminationActivity centre() throws Exception {
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_kaoshi_more_rl).performClick();
        return follow(hub.getActivity(), ExaminationActivity.class).get();
    }

    @Test
    public void centreShowsExamsByModuleAndOpensAModuleAndAnExam() throws Exception {
        signIn("13900002501");
        ExaminationActivity centre = centre();
        String shown = texts(centre);
        assertTrue(shown, shown.contains("产品考试") && shown.contains("重疾险知识测试") && shown.contains("已答 0 / 共 10 题"));
        // With no answers stored for this account, the finished count starts at 0.
        assertEquals("0", centre.finishNumText.getText().toString());

        click(centre.mList, "重疾险知识测试");
        Intent exam = shadowOf(centre).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), exam.getComponent().getClassName());
        // An exam row opens the web screen with the paper's page address among its extras, not a
        // native screen.
        assertTrue(exam.getExtras().toString(), exam.getExtras().toString().contains(backend.baseUrl() + "web/paper-1"));

        click(centre.mList, "合规考试");
        ExaminationDetailListActivity list = follow(centre, ExaminationDetailListActivity.class).get();
        // The compliance module's own list holds three exams.
        assertEquals(3, list.mAdapter.getCount());
        assertTrue(texts(list), texts(list).contains("合规考试") && texts(list).contains("职业道德测试"));
    }

    @Test
    public void finishedExamShowsAfterTheExamPageAsksForAReload() throws Exception {
        String mobile = "13900002502";
        signIn(mobile);
        ExaminationActivity centre = centre();
        JsonObject answer = new JsonObject();
        answer.addProperty("paper_id", "400");
        answer.addProperty("completed_qst_num", 10);
        // The answer covers all 10 questions of paper 400, so the exam counts as finished. It is
        // written straight into the account's paper_answers table, so the centre only sees it
        // after a reload.
        backend.store.account(mobile).table("paper_answers").add(answer);

        // The centre listens for UPDATE_EXAM_ACTION on the local broadcast manager and reloads, so
        // the stored answer now reads as 10 of 10.
        LocalBroadcastManager.getInstance(centre).sendBroadcast(new Intent(ExaminationActivity.UPDATE_EXAM_ACTION));
        settle();
        assertTrue(texts(centre), texts(centre).contains("已答 10 / 共 10 题"));

        // finishLayout opens the list of finished exams, which now holds only the one paper.
        centre.finishLayout.performClick();
        ExaminationDetailListActivity finished = follow(centre, ExaminationDetailListActivity.class).get();
        assertEquals(1, finished.mAdapter.getCount());
        assertTrue(texts(finished), texts(finished).contains("重疾险知识测试"));
    }
}
