package com.galbevex.android.club;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.main.discover.sponsor.activity.SponsorDetailActivity;
import com.galbevex.android.main.discover.sponsor.activity.SponsorListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sponsors (爱心企业) of the Discover tab. */
public class SponsorJobsTest extends ClubTest {

    @Test
    public void theSponsorsAreListedAndARowOpensTheSponsor() {
        SponsorListActivity list = Robolectric.buildActivity(SponsorListActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) == server.items("sponsor").size());
        tap(rows, 1, 0);
        Intent detail = next();
        assertEquals(SponsorDetailActivity.class.getName(), detail.getComponent().getClassName());

        SponsorDetailActivity screen = Robolectric.buildActivity(SponsorDetailActivity.class, detail).setup().get();
        String name = server.items("sponsor").get(1).get("name").getAsString();
        assertEquals(name, ((TextView) screen.findViewById(R.id.textView_sponsor_detail_name)).getText().toString());
        assertEquals(server.items("sponsor").get(1).get("wishes").getAsString(),
                ((TextView) screen.findViewById(R.id.textView_sponsor_detail_wishes)).getText().toString());
    }
}
