package cn.brimetec.chat.kit.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import cn.brimetec.chat.kit.R;

/**
 * Full-screen pages of images and videos, starting at {@link #currentPosition}. Subclasses may page their own
 * entries through {@link #getAdapter()}; its page views hold an ImageView photoView and, for a video, a VideoView
 * videoView.
 */
public class MMPreviewActivity extends AppCompatActivity {

    public static int currentPosition;
    private static List<MediaEntry> entries;

    protected ViewPager viewPager;
    /**
     * The last pages built, by position % 3.
     */
    public SparseArray<View> views = new SparseArray<>(3);
    /**
     * Pages built while it is set (from onCreate on) show their media at once; the selected page shows its media
     * again, a video back at its cover.
     */
    public boolean pendingPreviewInitialMedia;

    public interface IPagerData<T> {
        T getEntry(int position);
    }

    public static void previewImage(Activity activity, String url) {
        MediaEntry entry = new MediaEntry();
        entry.setMediaUrl(url);
        previewMedia(activity, Collections.singletonList(entry), 0);
    }

    public static void previewMedia(Activity activity, List<MediaEntry> mediaEntries, int position) {
        entries = mediaEntries;
        currentPosition = position;
        activity.startActivity(new Intent(activity, MMPreviewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_preview_activity);
        viewPager = findViewById(R.id.viewPager);
        pendingPreviewInitialMedia = true;
        PagerAdapter adapter = getAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                View view = views.get(position % 3);
                if (view != null) {
                    preview(view, (MediaEntry) ((IPagerData<?>) adapter).getEntry(position));
                }
            }
        });
    }

    protected PagerAdapter getAdapter() {
        return new MMPagerAdapter();
    }

    /**
     * Shows entry in a page: the image, or the video's cover that starts the video when tapped.
     */
    public void preview(View view, MediaEntry entry) {
        ImageView photoView = view.findViewById(R.id.photoView);
        photoView.setVisibility(View.VISIBLE);
        if (entry.getType() == 0) {
            Glide.with(this).load(entry.getMediaUrl()).into(photoView);
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.setVisibility(View.GONE);
        Glide.with(this).load(entry.getMediaLocalPath()).into(photoView);
        photoView.setOnClickListener(v -> {
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(entry.getMediaUrl());
            videoView.start();
        });
    }

    private class MMPagerAdapter extends PagerAdapter implements IPagerData<MediaEntry> {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.mm_preview_item, container, false);
            container.addView(view);
            views.put(position % 3, view);
            if (pendingPreviewInitialMedia) {
                preview(view, getEntry(position));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public MediaEntry getEntry(int position) {
            return entries.get(position);
        }
    }
}
