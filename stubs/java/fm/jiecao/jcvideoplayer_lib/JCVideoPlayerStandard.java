// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib; its served builds are on the old
// support library): built on android.widget.VideoView, only the members this app calls.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/** The player with a thumbnail over the video until it starts. */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** The thumbnail shown before the video plays. */
    public final SimpleDraweeView thumbImageView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new SimpleDraweeView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addControls();
    }

    /** Starts playing (the thumbnail goes away). */
    @Override
    public void startVideo() {
        thumbImageView.setVisibility(View.GONE);
        super.startVideo();
    }
}
