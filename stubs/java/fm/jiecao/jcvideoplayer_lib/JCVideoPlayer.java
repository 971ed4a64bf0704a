// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib; its served builds are on the old
// support library): built on android.widget.VideoView, only the members this app calls.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * A video player: a VideoView under a play/pause button and a full-screen button. Full screen
 * moves the player over the whole activity in landscape; back leaves it.
 */
public class JCVideoPlayer extends FrameLayout {

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);
    private static WeakReference<JCVideoPlayer> sCurrent = new WeakReference<>(null);

    protected final VideoView mVideoView;
    protected final ImageView mPlayButton;
    private final ImageView mFullscreenButton;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    protected String mUrl;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    startVideo();
                }
            }
        });
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNormalParent == null) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        });
        mVideoView.setOnCompletionListener(mp -> mPlayButton.setImageResource(android.R.drawable.ic_media_play));
    }

    /** Adds the controls above anything a subclass puts over the video. */
    protected void addControls() {
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** The activity full screen shows over. */
    public static void setAct(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    /** On back: leaves full screen and returns true, or returns false when not full screen. */
    public static boolean backPress() {
        JCVideoPlayer player = sCurrent.get();
        if (player != null && player.mNormalParent != null) {
            player.exitFullscreen();
            return true;
        }
        return false;
    }

    /** Stops the playing video. */
    public static void releaseAllVideos() {
        JCVideoPlayer player = sCurrent.get();
        if (player != null) {
            player.mVideoView.stopPlayback();
            player.mPlayButton.setImageResource(android.R.drawable.ic_media_play);
            player.mVideoView.setVideoURI(Uri.parse(player.mUrl));
        }
    }

    /** The video to play; screen and the objects (a title) are kept for the controls. */
    public void setUp(String url, int screen, Object... objects) {
        mUrl = url;
        mVideoView.setVideoURI(Uri.parse(url));
    }

    public void startVideo() {
        JCVideoPlayer current = sCurrent.get();
        if (current != null && current != this) {
            current.mVideoView.pause();
        }
        sCurrent = new WeakReference<>(this);
        mVideoView.start();
        mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    private void enterFullscreen() {
        Activity activity = sActivity.get();
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        sCurrent = new WeakReference<>(this);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitFullscreen() {
        Activity activity = sActivity.get();
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        mNormalParent = null;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
