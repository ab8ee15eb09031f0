package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityCommentActivity;
import com.galbevex.android.main.home.activity.activity.ActivityCommentDetailActivity;
import com.galbevex.android.main.home.activity.activity.ActivityCommentListActivity;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Commenting on an activity, its comment list, and a comment's thread with a reply. */
public class ActivityCommentJobsTest extends ActivityTest {

    private static void write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.editText_comment_content)).setText(text);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        screen.findViewById(R.id.button_nav_submit).performClick();
        confirm();
        waitFor(screen::isFinishing);
    }

    @Test
    public void commentListTheCommentsAndReplyInAThread() {
        login("13900000231");
        JsonObject activity = publish("公园捡垃圾", 2, 110101, -1, 10, 20, 21);
        login("13900000232");
        ActivityDetailActivity detail = detail(activity, false);

        detail.findViewById(R.id.button_bottom_comment).performClick();
        ActivityCommentActivity comment = next(detail, ActivityCommentActivity.class);
        comment.findViewById(R.id.button_nav_submit).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        write(comment, "报名了，周末见");
        assertEquals("报名了，周末见", server.items("activity/comment").get(0).get("content").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.textView_bottom_comments).performClick();
        ActivityCommentListActivity list = next(detail, ActivityCommentListActivity.class);
        RecyclerView comments = list.findViewById(R.id.recyclerView_comment);
        waitFor(() -> rowCount(comments) == 1 && comments.findViewHolderForAdapterPosition(0) != null);
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityCommentDetailActivity thread = next(list, ActivityCommentDetailActivity.class);
        RecyclerView rows = thread.findViewById(R.id.recyclerView_comment);
        waitFor(() -> rowCount(rows) >= 1);

        thread.findViewById(R.id.button_comment).performClick();
        write(next(thread, ActivityCommentActivity.class), "我也去");
        JsonObject reply = server.items("activity/comment").stream().filter(c -> c.get("content").getAsString().equals("我也去")).findFirst().get();
        assertEquals(server.items("activity/comment").get(0).get("id").getAsLong(), reply.get("parentId").getAsLong());
        thread = Robolectric.buildActivity(ActivityCommentDetailActivity.class, thread.getIntent()).setup().get();
        RecyclerView again = thread.findViewById(R.id.recyclerView_comment);
        waitFor(() -> again.getAdapter().getItemCount() == 2);

        // a reply is no comment of the activity: the detail counts what the comment list counts
        ActivityDetailActivity after = detail(activity, false);
        assertEquals("1", ((TextView) after.findViewById(R.id.textView_bottom_comments)).getText().toString());
    }
}
