/*
 * Checks the rider's order list and a finished order's detail page against the backend. Each test
 * creates a rider and orders, takes and finishes some through NewOrderTest's helpers, opens
 * AllTakActivity and polls rows until the expected state texts appear. The first test reaches the
 * list from the home screen and checks that only the finished order opens TaskDetailActiviy with
 * its id and fields; it then finishes the other order and pulls the list to see it reload. The
 * second test checks that a type 4 order's detail hides the sender rows.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.activity.NewOrderTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the rider's orders (getQsAllTask) and a finished one's detail (getTaskDetailInfo). */
@RunWith(RobolectricTestRunner.class)
public class AllOrdersTest {
    @After
    public void tearDown() {
        closeAll();
    }

    /** The list's row at position (laid out here: Robolectric draws no frames). */
    private static View row(AllTakActivity a, int position) {
        // Measuring at 480 by 1600 and laying out by hand makes the RecyclerView bind its visible
        // rows; without it, findViewHolderForAdapterPosition finds no holder.
        RecyclerView rv = a.findViewById(R.id.rv_all_task);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Null when the position has no bound row, for example before the list has loaded.
        return holder == null ? null : holder.itemView;
    }

    private static String state(AllTakActivity a, int position) {
        View row = row(a, position);
        // A missing row reads as empty text, so await keeps polling instead of failing on null.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_task_state)).getText().toString();
    }

    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // A synthetic drag at x=100 from y=10 down to y=400: down, two moves, then up, all stamped
        // with the same time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        idle();
    }

    @Test
    public void homeOpensTheListAFinishedOrderOpensItsDetailAndPullingReloads() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = rider(backend, "13727000001", true);
        // Index 1 of what order returns is the order id that take and finish use; both orders are
        // of type 2.
        String done = order(backend, "13827000001", 2)[1], going = order(backend, "13827000002", 2)[1];
        take(token, done);
        finish(backend, token, done);
        take(token, going);
        bindService();
        click(open(QishouHomeActivity.class, null).findViewById(R.id.ll_all_order));
        AllTakActivity list = open(AllTakActivity.class, awaitStarted(AllTakActivity.class));
        // The order taken last is expected in row 0 and the finished one in row 1; waiting on row
        // 1 covers the list's load arriving from the io threads.
        await(() -> state(list, 1).equals("已完成"));
        assertEquals("进行中", state(list, 0));
        assertEquals(TO, ((TextView) row(list, 1).findViewById(R.id.tv_task_to)).getText().toString());

        row(list, 0).performClick(); // an order under way has no detail page
        noneStarted();
        row(list, 1).performClick();
        Intent intent = awaitStarted(TaskDetailActiviy.class);
        assertEquals(done, intent.getStringExtra("id"));
        TaskDetailActiviy detail = open(TaskDetailActiviy.class, intent);
        await(() -> text(detail, R.id.tv_task_status).equals("已完成"));
        assertEquals("13827000001", text(detail, R.id.tv_user_number));
        assertEquals("帮我送", text(detail, R.id.tv_order_type));
        assertEquals(FROM, text(detail, R.id.tv_order_from_address));
        assertEquals(FROM_MOBILE, text(detail, R.id.tv_order_from_mobile));
        assertEquals(TO_MOBILE, text(detail, R.id.tv_order_to_mobile));
        assertEquals("12元", text(detail, R.id.tv_order_money));

        // Finishing the second order changes only the backend, so row 0 shows the finished state
        // only if the pull makes the list fetch again.
        finish(backend, token, going);
        pull(list.findViewById(R.id.swipe));
        await(() -> state(list, 0).equals("已完成"));
    }

    @Test
    public void aQueueOrderDetailShowsOnlyTheReceiverRows() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = rider(backend, "13727000002", true);
        String id = order(backend, "13827000003", 4)[1];
        take(token, id);
        finish(backend, token, id);
        // Opened straight by intent, without the home screen or bindService used in the first
        // test.
        AllTakActivity list = open(AllTakActivity.class, new Intent(app(), AllTakActivity.class));
        await(() -> state(list, 0).equals("已完成"));
        row(list, 0).performClick();
        TaskDetailActiviy detail = open(TaskDetailActiviy.class, awaitStarted(TaskDetailActiviy.class));
        await(() -> text(detail, R.id.tv_order_type).equals("帮我排"));
        // Checking the parent's visibility confirms that the whole sender row, label included, is
        // hidden, not just its text.
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.tv_order_from_address).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.tv_order_from_mobile).getParent()).getVisibility());
        assertEquals("排队地址:", text(detail, R.id.tv_to_address_desc));
        assertEquals(TO, text(detail, R.id.tv_order_to_address));
        assertEquals(TO_MOBILE, text(detail, R.id.tv_order_to_mobile));
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.tv_order_to_mobile).getParent()).getVisibility());
    }
}
