/*
 * Full-screen pager over a list of MediaResult items, opened through a chain of calls on the
 * static instance. init(context) creates the Intent, withFileList and withPosition add extras to
 * it, and show starts the activity. init must come first, since the with- methods write into the
 * intent it creates, and every chain method returns the static instance rather than this. On
 * creation the activity reads the extras back and fills the ViewPager through ImageViewerAdapter.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MediaResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends ZJBaseFragmentActivity {

    public List<MediaResult> fileList = new ArrayList<MediaResult>();

    public int position;

    public ImageViewerAdapter adapter;

    public Context context;

    public Intent intent;

    public static final String FILE_LIST = "file_list";

    public static final String FILE_POSITION = "file_position";

    public static ImageViewer instance;

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image);
        viewPager = findViewById(R.id.image_viewpager);
        loadIntentData();
    }

    private void loadIntentData() {
        hideNavigationBar();

        // When the list extra is absent no adapter is set and the pager stays empty; withFileList
        // leaves the extra out for a null or empty list.
        if (getIntent().hasExtra(FILE_LIST)) {
            fileList = (List<MediaResult>) getIntent().getSerializableExtra(FILE_LIST);
            // A missing position extra opens the first page.
            position = getIntent().getIntExtra(FILE_POSITION, 0);
            initAdapter();
        }
    }

    public synchronized static ImageViewer getInstance() {
        if (instance == null) {
            instance = new ImageViewer();
        }
        return instance;
    }

    private void initAdapter() {
        adapter = new ImageViewerAdapter(getSupportFragmentManager());
        adapter.setData(fileList);
        viewPager.setAdapter(adapter);
        // Set after the adapter, so the index refers to the new list.
        viewPager.setCurrentItem(position);
    }

    public ImageViewer withFileList(List<MediaResult> mediaResults) {
        if (mediaResults != null && mediaResults.size() > 0) {
            intent.putExtra(FILE_LIST, (Serializable) mediaResults);
        }
        return instance;
    }

    public ImageViewer withPosition(int position) {
        intent.putExtra(FILE_POSITION, position);
        return instance;
    }

    public ImageViewer init(Context context) {
        this.context = context;
        this.intent = new Intent(context, ImageViewer.class);
        return instance;
    }

    public void show() {
        Context ctx = context;
        // The stored context is cleared before starting so the static instance stops holding it;
        // ctx must be an Activity for the cast that follows.
        context = null;
        ctx.startActivity(intent);
        ((Activity) ctx).overridePendingTransition(R.anim.zoom_enter, R.anim.aliwx_alpha_fade_out);
    }
}
